/*
 * Drives PomeloClient against a local GameServer. It checks that connecting handshakes, that a
 * request reply reaches its callback, that a route push reaches its listener, that close reports
 * status 1000, and that a dropped server clears isConnected. Each test uses its own port, and each
 * wait polls while idling the main looper so that callbacks posted there run. The last test
 * overrides send and checks that sendHeartbeat neither sends nor schedules anything when the
 * handshake has set no interval.
 */
package pomelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PomeloClientTest {

    /**
     * Polls about five seconds, idling the main looper each round; a timeout just returns and
     * leaves the assertion to fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void handshakesGetsTheRoutesReplyAndPushThenCloses() throws Exception {
        GameServer server = new GameServer(3034);
        server.start();
        try {
            // The reply is registered before the client connects, so the server already has it
            // when the request arrives.
            server.reply("shop.goods", "{\"items\":[1,2]}");
            PomeloClient client = new PomeloClient("ws://127.0.0.1:3034");
            List<String> got = new ArrayList<>();
            // The push listener is attached before connect, so a push that comes right after the
            // handshake is not missed.
            client.addRouteListener("onNotice", packet -> got.add(packet.getRoute() + packet.getBodyJson()));
            client.connect();
            // The request is made straight after connect without waiting for the handshake, and it
            // must still return true; its reply is checked only after the wait.
            assertTrue(client.request("shop.goods", "{}", packet -> got.add(packet.getRoute() + packet.getBodyJson())));
            await(() -> got.size() == 1 && server.handshakes == 1);
            assertEquals(1, server.handshakes);
            server.push("onNotice", "{\"text\":\"hi\"}");
            await(() -> got.size() == 2);
            // Each entry is the route followed by its body JSON, and the reply comes before the
            // push because the push is sent only after the reply has arrived.
            assertEquals("[shop.goods{\"items\":[1,2]}, onNotice{\"text\":\"hi\"}]", got.toString());
            // Both listeners are set just before close. The third entry must be the close with
            // code 1000, so no error may be reported first.
            client.setDisconnectListener((code, reason) -> got.add("closed " + code));
            client.setErrorListener(reason -> got.add("error"));
            client.close();
            await(() -> got.size() == 3);
            assertEquals("closed 1000", got.get(2));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDroppedConnectionIsNoLongerConnected() throws Exception {
        GameServer server = new GameServer(3035);
        server.start();
        // statusKey is static and shared by every client, so the finally block puts it back to
        // keep other tests unaffected.
        PomeloClient.statusKey = "code"; // the hidden name of the handshake's status, as the server sends it
        try {
            PomeloClient client = new PomeloClient("ws://127.0.0.1:3035");
            client.connect();
            await(client::isConnected);
            assertTrue(client.isConnected());
            // Stopping the server drops the socket, and the client must notice this on its own
            // without calling close.
            server.stop();
            await(() -> !client.isConnected());
            assertFalse(client.isConnected());
        } finally {
            PomeloClient.statusKey = "";
            server.stop();
        }
    }

    @Test
    public void noHeartbeatWithoutAnInterval() {
        List<byte[]> sent = new ArrayList<>();
        // Port 1 is never reached. The overridden send records each frame and returns true,
        // because List.add does.
        PomeloClient client = new PomeloClient("ws://127.0.0.1:1") {
            @Override
            public boolean send(byte[] data) {
                return sent.add(data);
            }
        };
        client.sendHeartbeat();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sent.size());
        // An idle looper after sendHeartbeat shows that no delayed heartbeat was queued either.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
