/*
 * Checks WaterfallManager against local WebSocket servers. With one dead and one live address the
 * listener gets the live URL, and again on a second start; with only dead addresses it gets
 * onAllFailed. The listener writes the result field and await polls it.
 */
package waterfall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import net.jalvovia.selection.HttpCall;

import okhttp3.Response;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterfallManagerTest {
    String result;

    WaterfallManager.Listener listener = new WaterfallManager.Listener() {
        @Override
        public void onSuccess(HttpCall request, Response response) {
            result = request.getUrl();
        }

        @Override
        public void onAllFailed() {
            result = "all failed";
        }
    };

    void await() throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 seconds in all; idling the main looper lets callbacks
        // posted there run.
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void racesTheAddressesUntilOneOpens() throws Exception {
        MockWebServer dead = new MockWebServer();
        dead.start();
        String deadUrl = "ws://127.0.0.1:" + dead.getPort() + "/";
        // The server is shut down at once, leaving a port with nothing listening, so connecting to
        // deadUrl fails.
        dead.shutdown();
        try (MockWebServer live = new MockWebServer()) {
            live.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {}));
            // Two upgrades are queued, one for each start that reaches the live server.
            live.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {}));
            String liveUrl = "ws://127.0.0.1:" + live.getPort() + "/";
            WaterfallManager manager = new WaterfallManager();
            manager.start(new String[]{deadUrl, liveUrl}, listener);
            await();
            assertEquals(liveUrl, result);
            result = null; // again within 5 minutes: one at a time, the winner's weight first, the clock stands still
            manager.start(new String[]{deadUrl, liveUrl}, listener);
            await();
            assertEquals(liveUrl, result);
        }
        result = null;
        // Both URLs use the closed port, and the try block has already closed the live server.
        new WaterfallManager().start(new String[]{deadUrl, deadUrl + "x"}, listener);
        await();
        assertEquals("all failed", result);
    }
}
