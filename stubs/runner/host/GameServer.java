// Stands in for the game server: Pomelo over WebSocket on 127.0.0.1 (mockwebserver's WebSocket upgrade).
// It answers the handshake and each heartbeat, answers each request with the JSON set for its route
// (reply), and sends a push to every open socket (push). It prints what it receives.
package host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Frames messages the Pomelo way, with a type byte and a 3-byte length around a flag, a varint id,
 * a route and a JSON body, but the handshake reply is fixed: it sets a 3-second heartbeat and
 * carries no route dictionary or protobuf schemas, so clients get neither.
 */
public class GameServer extends WebSocketListener {
    static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
    static final String HANDSHAKE = "{\"code\":200,\"sys\":{\"heartbeat\":3}}";
    final int port;
    final Map<String, String> replies = new ConcurrentHashMap<>();
    final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    public volatile int handshakes;
    // The route and body of each request and notify, in order.
    public final List<String> received = new CopyOnWriteArrayList<>();
    private MockWebServer server;

    public GameServer(int port) {
        this.port = port;
    }

    public void start() throws IOException {
        LOG.setLevel(java.util.logging.Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(GameServer.this);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        System.out.println("game server: listening on 127.0.0.1:" + port);
    }

    public void stop() throws IOException {
        server.shutdown();
        sockets.clear();
        System.out.println("game server: stopped");
    }

    public void reply(String route, String json) {
        replies.put(route, json);
    }

    public void push(String route, String json) {
        byte[] message = message(3 << 1, -1, route, json);
        for (WebSocket socket : sockets) {
            socket.send(ByteString.of(pkg(4, message)));
        }
    }

    // package: type, 3-byte length, body
    static byte[] pkg(int type, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(body.length >> 16);
        out.write(body.length >> 8);
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    // message: flag, varint id (when id >= 0), route (when given), body
    static byte[] message(int flag, int id, String route, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(flag);
        for (int value = id; value >= 0; value = value > 0x7f ? value >>> 7 : -1) {
            out.write(value > 0x7f ? (value & 0x7f) | 0x80 : value);
        }
        if (route != null) {
            byte[] text = route.getBytes(StandardCharsets.UTF_8);
            out.write(text.length);
            out.write(text, 0, text.length);
        }
        byte[] text = body.getBytes(StandardCharsets.UTF_8);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        sockets.add(webSocket);
        System.out.println("game server: socket open " + response.request().url());
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        byte[] data = bytes.toByteArray();
        String body = new String(data, 4, data.length - 4, StandardCharsets.UTF_8);
        switch (data[0]) {
            case 1:
                System.out.println("game server: handshake " + body);
                handshakes++;
                webSocket.send(ByteString.of(pkg(1, HANDSHAKE.getBytes(StandardCharsets.UTF_8))));
                break;
            case 2:
                System.out.println("game server: handshake ack");
                break;
            case 3:
                System.out.println("game server: heartbeat");
                webSocket.send(ByteString.of(pkg(3, new byte[0])));
                break;
            case 4:
                onRequest(webSocket, data);
                break;
            default:
                System.out.println("game server: package type " + data[0]);
        }
    }

    private void onRequest(WebSocket webSocket, byte[] data) {
        // Only bits 1 and up of the flag are read. Bit 0, which in Pomelo marks a route sent as a
        // 2-byte dictionary code, is ignored here, so the route is always read as a one-byte
        // length followed by that many bytes of text.
        boolean request = (data[4] >> 1) == 0;
        int offset = 5;
        int id = 0;
        for (int shift = 0; request; shift += 7) {
            int b = data[offset++] & 0xff;
            id |= (b & 0x7f) << shift;
            if (b < 0x80) break;
        }
        int length = data[offset++] & 0xff;
        String route = new String(data, offset, length, StandardCharsets.UTF_8);
        String body = new String(data, offset + length, data.length - offset - length, StandardCharsets.UTF_8);
        String answer = replies.getOrDefault(route, "{}");
        received.add(route + " " + body);
        System.out.println("game server: " + (request ? "request " + id : "notify") + " '" + route + "' " + body
                + (request ? " -> " + answer : ""));
        if (request) webSocket.send(ByteString.of(pkg(4, message(2 << 1, id, null, answer))));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(code, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        sockets.remove(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        sockets.remove(webSocket);
    }
}
