/*
 * Writes one value of each encoding with BinaryWriter and checks that BinaryReader reads each one
 * back in the same order.
 */
package wire;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BinaryReaderTest {

    @Test
    public void readsWhatTheWriterWrites() {
        BinaryWriter writer = new BinaryWriter();
        writer.writeInt32NoTag(-2);
        writer.writeRawVarint32(300);
        writer.writeSInt32(-3);
        writer.writeFloat(1.5f);
        writer.writeDouble(-2.25);
        writer.writeVarint64(1L << 40);
        BinaryReader reader = new BinaryReader(writer.toByteArray());
        // A negative int32 written without a tag reads back through readRawVarint32 as -2.
        assertEquals(-2, reader.readRawVarint32());
        assertEquals(300, reader.readRawVarint32());
        assertEquals(-3, reader.readSInt32());
        assertEquals(1.5f, reader.readFloat(), 0);
        assertEquals(-2.25, reader.readDouble(), 0);
        assertEquals(1L << 40, reader.readRawVarint64());
    }
}
