/*
 * Runs the analytics upload path against a local AnalyticsCollector server. Events sent through
 * SdkFacade wait until login gives an upload address, then go out as batches whose arrays the test
 * counts, and the stored message id rises by one per delivered event. setUp installs a context
 * that answers the connectivity lookup and a fresh DefaultEngine, then clears and starts the
 * collector; tearDown stops it. The tests cover events queued before login, a collector that is
 * down, and a message-id reply that isn't JSON; in the last two, the refused events arrive later
 * along with a new event sent with true.
 */
package analytics2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AnalyticsCollector;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {

    // The app asks for the connectivity service under a hidden name ("" at run time): this context
    // answers it, as the decoded name would.
    static class ConnectedContext extends ContextWrapper {
        ConnectedContext(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            // Only the empty name is redirected; any other name reaches the base context
            // unchanged.
            return super.getSystemService(name.isEmpty() ? Context.CONNECTIVITY_SERVICE : name);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppContext.init(new ConnectedContext(RuntimeEnvironment.getApplication()));
        // Replaces whatever engine an earlier test left in the static field.
        SdkFacade.engine = new DefaultEngine();
        AnalyticsCollector.received.clear();
        AnalyticsCollector.start();
    }

    @After
    public void tearDown() {
        AnalyticsCollector.stop();
    }

    private static long lastMsgId() {
        // The last message id saved in preferences, or 0 when none is stored.
        return AppUtils.getLong5(AppContext.getContext(), PrefKeys.MSG_ID_KEY, 0);
    }

    private static void login() {
        // The collector serves as both addresses; idling the main looper runs the login work
        // posted there.
        SdkFacade.onLoginSuccess(AnalyticsCollector.url(), AnalyticsCollector.url());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sendThreeEvents() throws Exception {
        SdkFacade.sendEvent("level_up", Collections.singletonMap("level", 2), false);
        SdkFacade.logIntEvent("coins", 5, false);
        SdkFacade.sendJsonEvent("shop", new JSONObject("{\"item\":\"sword\"}"), true);
    }

    // Waits until the collector has received that many events; returns the size of each batch.
    private static List<Integer> batches(int events) throws Exception {
        List<Integer> sizes = new ArrayList<>();
        // Polls every 50 ms for at most 100 rounds, about five seconds, rebuilding the sizes from
        // all bodies each time; if the events never come, the partial list makes the caller's
        // assertion fail.
        for (int i = 0; i < 100 && sizes.stream().mapToInt(Integer::intValue).sum() < events; i++) {
            Thread.sleep(50);
            sizes.clear();
            for (String body : AnalyticsCollector.received) {
                JSONObject json = new JSONObject(body);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    Object value = json.get(keys.next());
                    // Every JSON array in a body counts as one batch, whatever its key.
                    if (value instanceof JSONArray) {
                        sizes.add(((JSONArray) value).length());
                    }
                }
            }
        }
        return sizes;
    }

    @Test
    public void eventsQueuedBeforeLoginGoOutAsOneBatchWithConsecutiveIds() throws Exception {
        long before = lastMsgId();
        sendThreeEvents();
        Thread.sleep(300); // the engine thread queues the events before login saves the upload address
        login();
        // The three events queued before login go out together as one batch.
        assertEquals(List.of(3), batches(3));
        assertEquals(before + 3, lastMsgId());

        SdkFacade.logIntEvent("coins", 6, true);
        // The received list keeps the first batch, so the sizes now read [3, 1].
        assertEquals(List.of(3, 1), batches(4));
        assertEquals(before + 4, lastMsgId());
    }

    @Test
    public void batchIsRequeuedWhileTheCollectorIsDownAndSentWhenItIsBack() throws Exception {
        // With the collector stopped, uploads fail, and the message id must not move.
        AnalyticsCollector.stop();
        long before = lastMsgId();
        login();
        sendThreeEvents();
        Thread.sleep(500);
        assertEquals(before, lastMsgId());

        AnalyticsCollector.start();
        SdkFacade.logIntEvent("coins", 6, true);
        // Only the total is checked, since the requeued three may go out with the new event or
        // apart from it.
        assertEquals(4, batches(4).stream().mapToInt(Integer::intValue).sum());
        assertEquals(before + 4, lastMsgId());
    }

    @Test
    public void batchIsRequeuedWhenTheMessageIdReplyIsNotJson() throws Exception {
        // Answers 200 with the two-byte body "no", which is not JSON; port 0 picks a free port.
        HttpServer notJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notJson.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("no".getBytes());
            }
        });
        notJson.start();
        try {
            String url = "http://127.0.0.1:" + notJson.getAddress().getPort();
            SdkFacade.onLoginSuccess(url, url);
            shadowOf(Looper.getMainLooper()).idle();
            sendThreeEvents();
            Thread.sleep(500);
        } finally {
            notJson.stop(0);
        }
        // Back on the real collector, all four events arrive, so the batch refused by the bad
        // reply was kept.
        login();
        SdkFacade.logIntEvent("coins", 6, true);
        assertEquals(4, batches(4).stream().mapToInt(Integer::intValue).sum());
    }
}
