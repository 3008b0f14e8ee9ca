/*
 * Frames and unframes whole packages as byte arrays, with no state; the string helpers only
 * convert between text and UTF-8 bytes for bodies.
 */
package protocol;

import java.nio.charset.StandardCharsets;

// Pomelo package layer: 1 byte type (1 handshake, 2 handshake ack, 3 heartbeat, 4 data, 5 kick),
// 3 bytes big-endian body length, then the body.
public class MessageCodec {
    public static byte[] encode(int type, byte[] body) {
        // A null body encodes as a bare 4-byte header.
        int length = body == null ? 0 : body.length;
        byte[] result = new byte[4 + length];
        result[0] = (byte) type;
        // The length must fit 24 bits; 300 gives 00 01 2C.
        result[1] = (byte) (length >> 16);
        result[2] = (byte) (length >> 8);
        result[3] = (byte) length;
        if (length > 0) {
            System.arraycopy(body, 0, result, 4, length);
        }
        return result;
    }

    public static RawFrame decode(byte[] data) {
        // Rebuilds the 24-bit length; data shorter than 4 plus that length makes arraycopy throw,
        // and extra bytes are ignored.
        int length = (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8 | (data[3] & 0xff);
        byte[] body = new byte[length];
        System.arraycopy(data, 4, body, 0, length);
        // data[0] is sign-extended, which leaves types 1 to 5 unchanged.
        return new RawFrame(data[0], body);
    }

    public static byte[] encodeString(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String decodeString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static class RawFrame {
        private final int type;
        private final byte[] body;

        RawFrame(int type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public int getType() {
            return type;
        }

        public byte[] getBody() {
            return body;
        }
    }
}
