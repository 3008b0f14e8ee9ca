/*
 * Sequential reader over one byte array: each method reads at position and moves it past what it
 * read, so calls must follow the written order. Nothing checks bounds, so reading past the end
 * throws ArrayIndexOutOfBoundsException.
 */
package wire;

// Reads what BinaryWriter writes: varints, zigzag, little-endian fixed values, length-prefixed strings.
public final class BinaryReader {
    private final byte[] buffer;
    int position;

    public BinaryReader(byte[] buffer) {
        this.buffer = buffer;
    }

    public long readRawVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = buffer[position++];
            // Seven bits a byte, lowest first, until a byte without 0x80, at most ten bytes: 96 01
            // gives 150.
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return result;
    }

    public int readRawVarint32() {
        return (int) readRawVarint64();
    }

    public int readSInt32() {
        int n = readRawVarint32();
        // Zigzag: 3 gives -2, and 4 gives 2.
        return (n >>> 1) ^ -(n & 1);
    }

    private long readLittleEndian(int count) {
        long result = 0;
        for (int i = 0; i < count; i++) {
            result |= (long) (buffer[position++] & 0xFF) << (8 * i);
        }
        return result;
    }

    public float readFloat() {
        return Float.intBitsToFloat((int) readLittleEndian(4));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLittleEndian(8));
    }

    public String readString() {
        int length = readRawVarint32();
        String result = new String(buffer, position, length, JsonTagConverter.CHARSET);
        position += length;
        return result;
    }
}
