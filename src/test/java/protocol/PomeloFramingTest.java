/*
 * Checks Pomelo-style framing at two layers. MessageCodec wraps a body in a package made of a type
 * byte, a three-byte big-endian length and the body. WebSocketProtocol encodes messages with an
 * id, a type, a route-compression flag and a route, and each survives a decode round trip.
 * Requests carry an id and a route, responses carry only an id, and pushes carry only a route.
 */
package protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PomeloFramingTest {

    @Test
    public void packageKeepsTypeAndALongBody() {
        byte[] body = new byte[70000];
        body[69999] = 7;
        byte[] data = MessageCodec.encode(4, body);
        // The header is type 4 followed by the length 70000 in three bytes, 0x01 0x11 0x70 (65536
        // + 4352 + 112).
        assertArrayEquals(new byte[]{4, 1, 0x11, 0x70}, java.util.Arrays.copyOf(data, 4));
        MessageCodec.RawFrame frame = MessageCodec.decode(data);
        assertEquals(4, frame.getType());
        assertArrayEquals(body, frame.getBody());
        // A null body encodes as an empty one, so decode gives a zero-length array rather than
        // null.
        assertEquals(0, MessageCodec.decode(MessageCodec.encode(3, null)).getBody().length);
    }

    @Test
    public void messagesRoundTripByType() throws Exception {
        WebSocketProtocol.Packet request = WebSocketProtocol.decode(
                WebSocketProtocol.encode(300, 0, 0, "area.playerHandler.move", MessageCodec.encodeString("{\"x\":1}")));
        assertEquals(300, request.getId());
        assertEquals(0, request.getType());
        assertEquals("area.playerHandler.move", request.getRoute());
        assertEquals("{\"x\":1}", MessageCodec.decodeString(request.getBody()));

        byte[] response = WebSocketProtocol.encode(5, 2, 0, null, new byte[]{9});
        // The flag byte 4 is type 2 shifted left one bit with no compression bit. It is followed
        // by id 5 as a single varint byte, no route, and then the body byte 9.
        assertArrayEquals(new byte[]{4, 5, 9}, response);
        assertEquals(5, WebSocketProtocol.decode(response).getId());

        // A push carries no id, so decode reports 0, while the compressed-route flag 1 and the
        // route "513" survive the round trip.
        WebSocketProtocol.Packet push = WebSocketProtocol.decode(WebSocketProtocol.encode(0, 3, 1, "513", new byte[0]));
        assertEquals(1, push.getCompressRoute());
        assertEquals("513", push.getRoute());
        assertEquals(0, push.getId());
    }
}
