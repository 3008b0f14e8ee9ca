/*
 * Encoding walks the report by reflection. message collects the annotated getters, sorts them by
 * tag, invokes each and hands every present value to writeField, which writes a key varint and
 * then the value. Nested objects recurse through message, so they follow the same rules before
 * their length is written. encode and writeTo share message, and writeTo writes the finished
 * buffer in one call.
 */
package codec;

import encoding.FieldRules;
import proto.ProtoTag;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import metrics.MetricsReport;

/**
 * Protobuf wire format of a metrics report: each getter with a @ProtoTag is a field, in tag order
 * (ints and longs as varints, strings and nested reports length-delimited, lists repeated). Zero
 * numbers, empty strings and null values are left out; @FieldRules.Skip getters are never written.
 */
public final class MetricsEncoder {
    private MetricsEncoder() {}

    public static byte[] encode(MetricsReport report) {
        return message(report);
    }

    public static void writeTo(MetricsReport report, OutputStream output) throws IOException {
        output.write(message(report));
    }

    private static byte[] message(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getMethods returns public methods only, inherited ones included, so a tag on a
        // non-public getter is not seen.
        Method[] getters = Arrays.stream(value.getClass().getMethods())
                .filter(m -> m.isAnnotationPresent(ProtoTag.class) && !m.isAnnotationPresent(FieldRules.Skip.class))
                .sorted(Comparator.comparingInt(m -> m.getAnnotation(ProtoTag.class).tag()))
                .toArray(Method[]::new);
        for (Method getter : getters) {
            int tag = getter.getAnnotation(ProtoTag.class).tag();
            Object field;
            try {
                field = getter.invoke(value);
            } catch (ReflectiveOperationException e) {
                // Reflection failures become unchecked, so encode itself declares no checked
                // exception.
                throw new IllegalStateException(e);
            }
            // Lists are written element by element under the same tag, without packing. An empty
            // list writes nothing, and elements are not filtered for zero or empty.
            if (field instanceof List) {
                for (Object element : (List<?>) field) {
                    writeField(out, tag, element);
                }
            } else if (field != null && !"".equals(field) && !(field instanceof Number && ((Number) field).longValue() == 0)) {
                writeField(out, tag, field);
            }
        }
        return out.toByteArray();
    }

    private static void writeField(ByteArrayOutputStream out, int tag, Object value) {
        if (value instanceof Number) {
            // Wire type 0 (varint): the key is the tag shifted left three bits, e.g. tag 3 gives
            // key 24.
            writeVarint(out, (long) tag << 3);
            writeVarint(out, ((Number) value).longValue());
            return;
        }
        byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : message(value);
        // Wire type 2 (length-delimited): tag 3 gives key 3<<3|2 = 26, followed by the byte length
        // and then the bytes.
        writeVarint(out, (long) tag << 3 | 2);
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        // Seven bits per byte, low bits first, with the high bit set while more bytes follow. E.g.
        // 300 is written as 0xAC 0x02. The unsigned shift lets a negative long end after ten
        // bytes.
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
