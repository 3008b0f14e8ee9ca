/*
 * Tests the H5 ad pieces: config parsing into AdManager's holders, an icon placed and hidden
 * through JsBridge with its JS callbacks counted from stdout, the H5AdView countdown, and
 * FrequencyLimiter. AdManager's private holders map is read by reflection. Because the singleton
 * keeps entries across tests, each test compares or adds only its own keys.
 */
package ad.h5;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.game.GameActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge3.ActivityTracker;
import app.bridge3.JsBridge;
import bridge.AdBridge;

@RunWith(RobolectricTestRunner.class)
public class H5AdsTest {

    /**
     * Returns the manager's live map, so a put here goes straight into AdManager.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, AdHolder> holders() throws Exception {
        Field field = AdManager.class.getDeclaredField("holders");
        field.setAccessible(true);
        return (Map<String, AdHolder>) field.get(AdManager.getInstance());
    }

    @Test
    public void configKeepsPlacementsWithAnIdAndSkipsBadEntries() throws Exception {
        // The singleton keeps holders from other tests, so only keys added here are compared.
        Set<String> before = new HashSet<>(holders().keySet());
        // Of the four array entries, only the object with a non-empty id may yield a placement;
        // the empty-id object, the number and the string add nothing.
        AdBridge.getInstance().parseConfig("{\"\":{\"\":[{\"\":\"h5-a\"},{\"\":\"\"},7,\"x\"]}}");
        // Text that isn't JSON must add nothing and must not throw.
        AdBridge.getInstance().parseConfig("not json");
        Set<String> added = new HashSet<>(holders().keySet());
        added.removeAll(before);
        assertEquals(new HashSet<>(asList("h5-a")), added);
        assertNotNull(holders().get("h5-a").stats);
    }

    // The icon as newbyearShowIconAd places it. Its placement is built as parseConfig builds one, but with
    // an empty title (a parsed title equals the id, all keys being hidden, and a title stops at the hidden
    // ellipsize name in AdContentView) and a type other than the hidden ones (the panel of those stops at
    // the hidden colour in H5AdView).
    @Test
    public void iconShowsWhereJsSaysAndReportsImpressionClickAndHide() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        AdHolder holder = new AdHolder();
        holder.info = new AdConfig();
        holder.info.id = "h5-icon";
        holder.info.type = "icon";
        holder.info.title = "";
        holder.info.imageUrl = "";
        holder.info.url = "https://127.0.0.1/offer";
        // Limiters are keyed by name; the last test shows a second instance with the same name
        // sees the first one's count.
        holder.stats = new FrequencyLimiter(activity, "h5-icon");
        holders().put("h5-icon", holder);
        ActivityTracker.getInstance().jsReady = true; // JS ready: the program's listener answers through the engine
        PrintStream out = System.out;
        ByteArrayOutputStream js = new ByteArrayOutputStream();
        // Captures stdout, where each call into JS prints a "JS <- evalString" line, so callbacks
        // can be counted.
        System.setOut(new PrintStream(js, true));
        try {
            // The numbers are x, y, width and height, checked below against the view's position
            // and layout params.
            JsBridge.newbyearShowIconAd("h5-icon", 10, 20, 100, 50);
            // The icon is placed on the main looper; idling runs that work before the view is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            View icon = holder.adView;
            assertEquals(10f, icon.getX(), 0f);
            assertEquals(20f, icon.getY(), 0f);
            assertEquals(100, icon.getLayoutParams().width);
            assertEquals(50, icon.getLayoutParams().height);
            // split yields one more piece than there are markers, so one marker gives 2 pieces,
            // minus one is 1.
            assertEquals(1, js.toString().split("JS <- evalString").length - 1); // the impression

            icon.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, js.toString().split("JS <- evalString").length - 1); // the click

            JsBridge.newbyearHideIconAd("h5-icon");
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(icon.getParent());
        } finally {
            System.setOut(out);
        }
    }

    // The controller's show() starts the countdown (reset) and its startTimer() starts it again, as its comment
    // asks; the view is made bare, as the full one stops at the hidden colour.
    @Test
    public void countdownStartedTwiceRewardsOnce() {
        H5AdView view = new H5AdView(RuntimeEnvironment.getApplication());
        view.config = new AdConfig();
        view.config.rewardType = "";
        view.config.durationSeconds = 1;
        // A one-element array, so the anonymous listener can increment it.
        int[] rewards = {0};
        view.setH5Listener(new H5AdView.H5Listener() {
            public void onClose() { }
            public void onDismiss() { }
            public void onReward() { rewards[0]++; }
        });
        view.reset();
        view.startTimer();
        // With durationSeconds 1, two seconds run any countdown to its end; a second live
        // countdown would make rewards 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, rewards[0]);
    }

    @Test
    public void limiterRefusesPastTheCountAndWithinTheIntervalAndStartsOverEachDay() {
        FrequencyLimiter limiter = new FrequencyLimiter(RuntimeEnvironment.getApplication(), "h5-limit");
        // A max of 2: after one show canShow is still true, after the second it is false.
        limiter.setMaxCount(2);
        limiter.recordShow();
        assertTrue(limiter.canShow());
        limiter.recordShow();
        assertFalse(limiter.canShow());

        FrequencyLimiter again = new FrequencyLimiter(RuntimeEnvironment.getApplication(), "h5-limit");
        again.setMaxCount(2);
        // A new limiter under the same name starts from the stored count.
        assertFalse(again.canShow());
        again.reset();
        assertTrue(again.canShow());
        // After reset, a 60-second interval refuses the next show even though the count is below
        // the max.
        again.setIntervalSeconds(60);
        again.recordShow();
        assertFalse(again.canShow());
    }
}
