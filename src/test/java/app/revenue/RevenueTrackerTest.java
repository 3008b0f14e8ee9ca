/*
 * Checks how RevenueTracker splits revenue into time windows counted from a stored first-seen
 * time, and reports each window once to the app-event logger; ad revenue must reach that logger
 * and the Firebase log too. Reported values are read back from lines logged under the
 * "FacebookStub" tag. The preference keys are static fields renamed before each test and emptied
 * after.
 */
package app.revenue;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.common.AppHelper;
import com.appsflyer.AppState;
import com.appsflyer.SdkInitializer;
import com.facebook.appevents.AppEventsLogger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RevenueTrackerTest {
    /**
     * Names of static String fields in RevenueTracker; before each test, each is set to its own
     * name.
     */
    private static final String[] KEYS = {"firstSeenKey", "bucket0to24Key", "bucket24to48Key", "bucket48to72Key",
            "sent24to48Flag", "sent48to72Flag", "sent72PlusFlag", "totalRevenueKey"};

    // The preference keys are hidden (all ""), so the buckets and flags would share one value each;
    // the test gives them the distinct names the real keys have. The Facebook logger is made at start
    // only with the app's Facebook key (read under a hidden name), so the test makes it.
    @Before
    public void nameTheKeys() throws Exception {
        for (String key : KEYS) {
            setKey(key, key);
        }
        Field logger = AppState.class.getDeclaredField("eventLogger");
        logger.setAccessible(true);
        logger.set(null, AppEventsLogger.newLogger(RuntimeEnvironment.getApplication()));
    }

    @After
    public void hideTheKeys() throws Exception {
        for (String key : KEYS) {
            setKey(key, "");
        }
    }

    private static void setKey(String name, String value) throws Exception {
        Field field = RevenueTracker.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    // The values the Facebook logger got for one revenue.
    private static List<String> valuesFor(double revenue) {
        // The amount goes under the empty key, and concatenating the double gives e.g. {"":1.0}
        // for 1.
        return valuesFor(() -> RevenueTracker.getInstance().onRevenueJson("{\"\":" + revenue + "}"));
    }

    private static List<String> valuesFor(Runnable action) {
        // Only log lines added after this count are read, so entries from earlier tests are
        // ignored.
        int before = ShadowLog.getLogsForTag("FacebookStub").size();
        action.run();
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookStub").subList(before, ShadowLog.getLogsForTag("FacebookStub").size())) {
            // The number after "value=" is parsed and narrowed to float, so 15.700000000000001
            // prints as 15.7 and compares as text.
            values.add(String.valueOf((float) Double.parseDouble(item.msg.replaceAll(".*value=([0-9.]+).*", "$1"))));
        }
        return values;
    }

    private static void firstSeenHoursAgo(int hours) {
        // Moves first-seen back by whole hours; 30 gives now minus 108,000,000 ms.
        AppHelper.putLong2(RuntimeEnvironment.getApplication(), "firstSeenKey", System.currentTimeMillis() - hours * 3600_000L);
    }

    @Test
    public void eachBucketIsReportedOnceAfterItsWindow() {
        // The very first revenue goes to the 0-24 h bucket; only its value is reported.
        assertEquals(List.of("7.85"), valuesFor(1));
        assertEquals(1f, AppHelper.getFloat2(RuntimeEnvironment.getApplication(), "bucket0to24Key", 0), 0);
        firstSeenHoursAgo(30);
        // At 30 hours the new revenue 2 is reported as 15.7, then the closed 0-24 h bucket holding
        // 1 as 7.85; the next revenue reports only itself, that bucket already being sent.
        assertEquals(List.of("15.7", "7.85"), valuesFor(2));
        assertEquals(List.of("7.85"), valuesFor(1));
        firstSeenHoursAgo(80);
        // Past 72 hours the revenue's own value is followed by two further reports of 31.4 for the
        // later windows.
        assertEquals(List.of("7.85", "31.4", "31.4"), valuesFor(1));
    }

    @Test
    public void adRevenueJsonReachesBothTrackers() {
        revenue.RevenueTracker.getInstance().setCampaign("{\"\":0.5}");
        int firebase = ShadowLog.getLogsForTag("FirebaseStub").size();
        // The ad revenue 0.6 gives one logger value, 4.71, which equals 0.6 times the 7.85 that a
        // revenue of 1 gives.
        assertEquals(List.of("4.71"), valuesFor(() -> SdkInitializer.trackAdRevenue("{\"\":0.6}")));
        // Firebase: the revenue event, the five tiers crossed, the pending sum and the rate sum.
        assertEquals(firebase + 8, ShadowLog.getLogsForTag("FirebaseStub").size());
    }
}
