/*
 * Encodes values into an in-memory byte buffer with protocol-buffer style encodings: base-128
 * varints, zigzag for signed types, little-endian fixed widths and length-prefixed strings. Every
 * write method ends in writeRawByte or writeRawBytesRange on one ByteArrayOutputStream, so bytes
 * pile up in call order and are never cleared. Callers write fields in the order the reader
 * expects and then call toByteArray. The static size helpers work out how many bytes a varint will
 * take without writing it.
 */
package wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import strings.StringDecoder;

public final class BinaryWriter {

    /**
     * ByteArrayOutputStream returns a fresh copy, so later writes don't change an array that was
     * already returned.
     */
    public byte[] toByteArray() {
        byte[] result = buffer.toByteArray();
        return result;
    }

    public void writeRawByte(final byte v) {
        buffer.write(v);
    }

    /**
     * The cast keeps only the low eight bits, so 0x1FF is written as 0xFF.
     */
    public void writeRawByteInt(final int v) {
        writeRawByte((byte) v);
    }

    public void writeRawBytes(final byte[] bytes) {
        writeRawBytesRange(bytes, 0, bytes.length);
    }

    public void writeBool(boolean value) throws IOException {
        writeRawByteInt(value ? 1 : 0);
    }

    public void writeRawBytesRange(final byte[] value, final int offset, final int length) {
        buffer.write(value, offset, length);
    }

    public void writeFixed32 (final int value) throws IOException {
        writeRawLittleEndian32(value);
    }

    public void writeDouble(double value) {
        writeRawLittleEndian64(Double.doubleToRawLongBits(value));
    }

    public void writeString(String value) throws IOException {
        // The length prefix counts encoded bytes, not characters, so one multibyte character adds
        // more than one to it.
        final byte[] result = value.getBytes(StringDecoder.decode(new byte[] {}, ""));
        writeRawVarint32(result.length);
        writeRawBytes(result);
    }

    public void writeSInt32(int value) {
        writeRawVarint32(zigZag32(value));
    }

    public void writeInt32(int value) throws IOException {
        writeInt32NoTag(value);
    }

    /**
     * Negative values take the 64-bit path and always use ten bytes, because the sign extension
     * fills the high bits.
     */
    public void writeInt32NoTag(final int value) {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            // Must sign-extend.
            writeRawVarint64(value);
        }
    }

    /**
     * Emits seven bits per byte, lowest group first, and sets the top bit on every byte except the
     * last. For example, 300 becomes 0xAC then 0x02. The unsigned shift lets a negative int finish
     * after five bytes.
     */
    public void writeRawVarint32(int value) {
        while (true) {
            if ((value & ~0x7F) == 0) {
                writeRawByteInt(value);
                return;
            } else {
                writeRawByteInt((value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    public void writeInt64 (final long value) throws IOException {
        writeRawVarint64(value);
    }

    public void writeRawVarint64(long value) {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                writeRawByteInt((int)value);
                return;
            } else {
                writeRawByteInt(((int)value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    public void writeUInt32 (int value) throws IOException {
        writeRawVarint32(value);
    }

    public void writeFixed64 (long value) throws IOException {
        writeRawLittleEndian64(value);
    }

    public void writeSFixed32(int value) throws IOException {
        writeRawLittleEndian32(value);
    }

    public void writeSFixed64(long value) throws IOException {
        writeRawLittleEndian64(value);
    }

    public void writeFloat(float value) {
        writeRawLittleEndian32(Float.floatToRawIntBits(value));
    }

    public void writeSInt64(long value) throws IOException {
        writeRawVarint64(zigZag64(value));
    }

    public void writeVarint64(long value) {
        writeRawVarint64(value);
    }

    /**
     * Each test masks off the low 7k bits, and the value fits in k bytes once nothing is left
     * above them. Any negative int falls through to 5.
     */
    public static int computeRawVarint32Size(final int value) {
        if ((value & (0xffffffff <<  7)) == 0)
            return 1;
        if ((value & (0xffffffff << 14)) == 0)
            return 2;
        if ((value & (0xffffffff << 21)) == 0)
            return 3;
        if ((value & (0xffffffff << 28)) == 0)
            return 4;
        return 5;
    }

    public static int computeRawVarint64Size(final long value) {
        if ((value & (0xffffffffffffffffL <<  7)) == 0L)
            return 1;
        if ((value & (0xffffffffffffffffL << 14)) == 0L)
            return 2;
        if ((value & (0xffffffffffffffffL << 21)) == 0L)
            return 3;
        if ((value & (0xffffffffffffffffL << 28)) == 0L)
            return 4;
        if ((value & (0xffffffffffffffffL << 35)) == 0L)
            return 5;
        if ((value & (0xffffffffffffffffL << 42)) == 0L)
            return 6;
        if ((value & (0xffffffffffffffffL << 49)) == 0L)
            return 7;
        if ((value & (0xffffffffffffffffL << 56)) == 0L)
            return 8;
        // Only a negative long has bit 63 set, so every negative value needs ten bytes.
        if ((value & (0xffffffffffffffffL << 63)) == 0L)
            return 9;
        return 10;
    }

    /**
     * Maps small magnitudes to small unsigned codes: 0 to 0, -1 to 1, 1 to 2, -2 to 3.
     */
    public static int zigZag32(final int n) {
        // Note:  the right-shift must be arithmetic
        return (n << 1) ^ (n >> 31);
    }

    public static long zigZag64(final long n) {
        // Note:  the right-shift must be arithmetic
        return (n << 1) ^ (n >> 63);
    }

    /**
     * The lowest byte goes first, so 0x12345678 is written as 78 56 34 12.
     */
    public void writeRawLittleEndian32(final int v) {
        writeRawByteInt((v      ) & 0xFF);
        writeRawByteInt((v >>  8) & 0xFF);
        writeRawByteInt((v >> 16) & 0xFF);
        writeRawByteInt((v >> 24) & 0xFF);
    }

    public void writeRawLittleEndian64(final long v) {
        writeRawByteInt(((int) v      ) & 0xFF);
        writeRawByteInt(((int) (v >>  8)) & 0xFF);
        writeRawByteInt(((int) (v >> 16)) & 0xFF);
        writeRawByteInt(((int) (v >> 24)) & 0xFF);
        writeRawByteInt(((int) (v >> 32)) & 0xFF);
        writeRawByteInt(((int) (v >> 40)) & 0xFF);
        writeRawByteInt(((int) (v >> 48)) & 0xFF);
        writeRawByteInt(((int) (v >> 56)) & 0xFF);
    }

    public static final int WIRE_START_GROUP  = 8;

    public static final int WIRE_END_GROUP    = 4;

    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
}
