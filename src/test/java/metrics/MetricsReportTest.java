/*
 * Builds a nested MetricsReport and compares its serialized bytes with a hand-written protobuf
 * wire encoding, through both toByteArray and writeTo; the default instance encodes to no bytes.
 * Fields come out in tag order even though the builder set the source name first, and scalars that
 * are zero or unset are left out.
 */
package metrics;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class MetricsReportTest {
    /**
     * Narrows each int to a byte, so values above 127, such as 0xAC, can be written plainly.
     */
    static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return bytes;
    }

    @Test
    public void encodesByTheGettersTags() throws Exception {
        MetricsReport report = MetricsReport.newBuilder()
                .setSourceName("s")
                .setGlobalMetrics(GlobalMetrics.newBuilder()
                        .setStorageMetrics(StorageMetrics.newBuilder().setUsedBytes(300).build()).build())
                .addLogSourceMetrics(LogSourceMetrics.newBuilder().setSourceName("a")
                        .addLogEventDropped(DroppedEvent.newBuilder().setEventsDroppedCount(3).setReason(1).build())
                        .addLogEventDropped(DroppedEvent.newBuilder().build()).build())
                .setWindow(TimeWindow.newBuilder().setStartMs(1).setEndMs(2).build())
                .build();
        // Each key byte is the field number times 8 plus the wire type, so 0x12 means field 2,
        // length-delimited. The value 300 becomes the varint 0xAC 0x02: its low seven bits, 44,
        // with the continuation bit set, followed by 2. The empty second dropped event still
        // appears, as 0x12 0.
        byte[] expected = bytes(0x0A, 4, 0x08, 1, 0x10, 2, // 1: window {1: start, 2: end}
                0x12, 11, 0x0A, 1, 'a', 0x12, 4, 0x08, 3, 0x10, 1, 0x12, 0, // 2: log source {1: name, 2: dropped (twice)}
                0x1A, 5, 0x0A, 3, 0x08, 0xAC, 0x02, // 3: global {1: storage {1: used 300, limit 0 left out}}
                0x22, 1, 's'); // 4: source name
        assertArrayEquals(expected, report.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        report.writeTo(out);
        assertArrayEquals(expected, out.toByteArray());
        assertArrayEquals(new byte[0], MetricsReport.getDefaultInstance().toByteArray());
    }
}
