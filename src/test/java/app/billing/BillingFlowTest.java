/*
 * Runs the billing flow between a GameActivity, a local GameServer on port 3014 and a JS delegate
 * that records each message sent to JS. The server starts once for the class. Before each test it
 * gets one reply for every route; the activity is built and the delegate installed; the test waits
 * for a handshake and billing init, posts CONNECTED, waits for the first JS message and clears
 * what the server received. The tests cover the catalogue, a cancelled purchase, a test purchase
 * with its consume, and server replies forwarded to JS.
 */
package app.billing;

import static connection.GameConnectionTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import app.bridge3.AbstractAdBridge;
import app.bridge3.CallbackDispatcher;
import app.bridge3.JsBridge;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.p_2;
import com.android.game.GameActivity;
import events.EventBus;
import events.EventType;
import host.GameServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingFlowTest {
    /**
     * Shared by all tests, so its reply is set and its received list cleared before each one.
     */
    static GameServer server;
    /**
     * Messages sent to JS, in order, in a new list for each test instance.
     */
    final List<String> toJs = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer(3014);
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    // The app with its Activity, connected; CONNECTED stands for the handshake, which the hidden keys stop.
    @Before
    public void startConnected() throws Exception {
        // The catalogue, and the answer to every other route (all routes are hidden, so one).
        server.reply("", "{\"errorCode\":0,\"data\":{\"links\":[{\"target\":{\"text\":\"gems\"},\"id\":5}]}}");
        Robolectric.buildActivity(GameActivity.class).setup();
        CallbackDispatcher.getInstance().setDelegate(new AbstractAdBridge() {
            @Override
            protected boolean send(String name, String json) {
                // add returns true, so every send reports success.
                return toJs.add(json);
            }
        });
        await(() -> server.handshakes > 0 && JsBridge.isBillingInitSuccess());
        EventBus.getInstance().post(EventType.CONNECTED, null);
        // The catalogue is the first message to reach JS; the first test reads it at index 0.
        await(() -> !toJs.isEmpty());
        // Cleared so that each test counts only its own requests.
        server.received.clear();
    }

    @Test
    public void catalogueReachesJsWithTheStorePrice() {
        assertTrue(toJs.get(0).contains("\"id\":\"gems\""));
        // The store price appears in the same message as the product id.
        assertTrue(toJs.get(0).contains("\"Kacf8ED_box\":\"$0.99\""));
    }

    @Test
    public void purchaseFlowEndsCancelledAndUnpaid() throws Exception {
        JsBridge.launchBillingFlow("gems", "x");
        // With no test purchase set, the flow ends with one toast and sends nothing to the server.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void testPurchaseIsConsumedReportedAndConsumedOnTheServer() throws Exception {
        // A test purchase makes the flow succeed, and its token is reported to the server.
        d_2.setTestPurchase(new p_2("{\"productId\":\"gems\",\"orderId\":\"o1\",\"purchaseToken\":\"t1\"}", "sig"));
        JsBridge.launchBillingFlow("gems", "x");
        await(() -> server.received.size() == 1);
        assertTrue(server.received.get(0).contains("t1"));
        JsBridge.consumeBillingIapPurchase("7");
        JsBridge.consumeBillingIapPurchase("not a number");
        await(() -> server.received.size() == 2);
        // The second request carries the id 7, with a leading space in its body.
        assertEquals(" {\"id\":7}", server.received.get(1));
    }

    @Test
    public void serverAnswersReachJsAsProductListOrderListAndOrderResult() throws Exception {
        toJs.clear();
        // Each reply replaces the last one, so it is set just before the call that needs it.
        server.reply("", "{\"errorCode\":0,\"data\":{\"articles\":[{\"id\":3,\"title\":\"pass\"}]}}");
        PurchaseManager.getInstance().queryProducts(null);
        await(() -> toJs.size() == 1);
        server.reply("", "{\"errorCode\":0,\"data\":[{\"summary\":\"s\",\"status\":3}]}");
        PurchaseManager.getInstance().queryPurchases();
        await(() -> toJs.size() == 2);
        server.reply("", "{\"errorCode\":4,\"message\":\"refused\"}");
        PurchaseManager.getInstance().sendOrderNote(3, "note");
        await(() -> toJs.size() == 3);
        // The product list keeps only each article's id.
        assertEquals("[{\"id\":3}]", toJs.get(0));
        // The order's summary reaches JS under the key pattern.
        assertTrue(toJs.get(1).contains("\"pattern\":\"s\""));
        // A non-zero errorCode still reaches JS with the server's message; the first argument
        // shows the JSON if the check fails.
        assertTrue(toJs.get(2), toJs.get(2).contains("\"message\":\"refused\""));
    }
}
