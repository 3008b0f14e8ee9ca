/*
 * Turns one message into bytes and back with static methods; decode mirrors encode step by step,
 * reading the optional id and route sections that the type selects. Neither keeps state, and
 * decode leaves bodyJson empty for the caller to set.
 */
package protocol;

import com.appsflyer.newgame.pomelo.exception.PomeloException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

// Pomelo message layer: a flag byte (type << 1 | compressRoute; 0 request, 1 notify, 2 response, 3 push),
// the id as a base-128 varint (request, response), the route (request, notify, push) as a 2-byte code
// or a 1-byte length and its UTF-8 text, then the body.
public class WebSocketProtocol {
    public static byte[] encode(int id, int type, int compressRoute, String route, byte[] body) throws PomeloException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, which the route code bytes
        // below also rely on.
        out.write(type << 1 | compressRoute);
        if (type == 0 || type == 2) {
            // For ids of zero or more: seven bits per byte, lowest first, with 0x80 on all but the
            // last, so id 300 gives AC 02.
            for (int value = id; ; value >>>= 7) {
                out.write(value > 0x7f ? (value & 0x7f) | 0x80 : value);
                if (value <= 0x7f) break;
            }
        }
        if (type != 2) {
            if (compressRoute == 1) {
                // A compressed route is the decimal text of a code that fits 16 bits; non-numeric
                // text makes parseInt throw NumberFormatException.
                int code = Integer.parseInt(route);
                out.write(code >> 8);
                out.write(code);
            } else {
                byte[] text = route.getBytes(StandardCharsets.UTF_8);
                // The single length byte caps the route at 255 UTF-8 bytes.
                if (text.length > 255) {
                    throw new PomeloException(route);
                }
                out.write(text.length);
                out.write(text, 0, text.length);
            }
        }
        if (body != null) {
            out.write(body, 0, body.length);
        }
        return out.toByteArray();
    }

    public static Packet decode(byte[] data) throws PomeloException {
        if (data.length == 0) {
            throw new PomeloException("");
        }
        Packet packet = new Packet();
        int offset = 1;
        // Bits 1 to 3 give the type and bit 0 the compress flag: flag byte 0x03 is notify with a
        // compressed route.
        packet.type = (data[0] >> 1) & 0x7;
        packet.compressRoute = data[0] & 1;
        if (packet.type == 0 || packet.type == 2) {
            for (int shift = 0; ; shift += 7) {
                int b = data[offset++] & 0xff;
                // AC 02 decodes back to 44 | 2 << 7 = 300.
                packet.id |= (b & 0x7f) << shift;
                if (b < 0x80) break;
            }
        }
        if (packet.type != 2) {
            if (packet.compressRoute == 1) {
                // The code is kept as decimal text so both route forms share one String field.
                packet.route = String.valueOf((data[offset] & 0xff) << 8 | (data[offset + 1] & 0xff));
                offset += 2;
            } else {
                int length = data[offset++] & 0xff;
                packet.route = new String(data, offset, length, StandardCharsets.UTF_8);
                offset += length;
            }
        }
        // Whatever follows the header is the body, empty when nothing is left; a truncated header
        // throws ArrayIndexOutOfBoundsException.
        packet.body = new byte[data.length - offset];
        System.arraycopy(data, offset, packet.body, 0, packet.body.length);
        return packet;
    }

    public static class Packet {
        private int id;
        private int type;
        private int compressRoute;
        private String route;
        private byte[] body;
        private JSONObject bodyJson;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public int getCompressRoute() {
            return compressRoute;
        }

        public byte[] getBody() {
            return body;
        }

        public JSONObject getBodyJson() {
            return bodyJson;
        }

        public void setBodyJson(JSONObject bodyJson) {
            this.bodyJson = bodyJson;
        }
    }
}
