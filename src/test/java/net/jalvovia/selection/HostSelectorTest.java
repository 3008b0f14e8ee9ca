/*
 * Checks that HostSelector, given candidate URLs and stored per-host weights, reports the first
 * host to answer through SelectionListener.onResponse. A GameServer on port 3044 is the live host,
 * and no server is started on 3045. On the first start the live host wins within the polling
 * window. On the second start, with the same selector, no winner appears after half a real second.
 * One only appears after the looper clock moves two seconds ahead, which shows the attempts are
 * held on delayed main-looper messages.
 */
package net.jalvovia.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import app.common.AppHelper;
import host.GameServer;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostSelectorTest {
    static final String DEAD = "ws://127.0.0.1:3045";
    static final String LIVE = "ws://127.0.0.1:3044";
    String winner;

    /**
     * Polls for about five seconds, idling the main looper so that the listener, which is posted
     * there, can set winner.
     */
    void awaitWinner() throws InterruptedException {
        for (int i = 0; i < 250 && winner == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void firstRunRacesAllLaterRunsStaggerByWeight() throws Exception {
        GameServer server = new GameServer(3044);
        server.start();
        try {
            // Stores the weights as JSON that maps each URL to a one-element array; this is done
            // before the selector is created so it can read them.
            AppHelper.putString2(RuntimeEnvironment.getApplication(), "", "{\"" + DEAD + "\":[5],\"" + LIVE + "\":[0]}");
            HostSelector selector = new HostSelector();
            HostSelector.SelectionListener listener = new HostSelector.SelectionListener() {
                @Override
                public void onAllFailed() {
                }

                @Override
                public void onResponse(HttpCall call, Response response) {
                    winner = call.getUrl();
                }
            };
            selector.start(new String[]{DEAD, LIVE}, listener);
            awaitWinner();
            assertEquals(LIVE, winner);

            // Clears winner so the second run's result cannot be confused with the first.
            winner = null;
            selector.start(new String[]{DEAD, LIVE}, listener);
            // Half a real second plus an idle that does not move the clock leaves any delayed
            // attempt still pending.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(winner);
            // Moving the looper clock two seconds ahead releases the delayed attempts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            awaitWinner();
            assertEquals(LIVE, winner);
        } finally {
            server.stop();
        }
    }
}
