/*
 * Checks that RevenueTracker logs a set of analytics events per revenue, adds tier events when the
 * day's total passes the campaign threshold, and restarts the total on a new day. Before each test
 * the tracker's static key fields get their own names by reflection, and after it they are reset;
 * eventsFor measures one handleEvent call by how much the FirebaseStub log grew.
 */
package revenue;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.lang.reflect.Field;

import app.common.AppHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RevenueTrackerTest {
    private static final String[] KEYS = {"timestampKey", "totalKey", "pendingKey", "keyPrefix"};

    // The preference keys are hidden (all ""), so the day total, pending sum and rate sums would share
    // one value; the test gives them the distinct names the real keys have.
    @Before
    public void nameTheKeys() throws Exception {
        for (String key : KEYS) {
            setKey(key, key);
        }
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

    /**
     * Only the lines this call adds are counted, so handleEvent must log before it returns.
     */
    private static int eventsFor(String revenueJson) {
        int before = ShadowLog.getLogsForTag("FirebaseStub").size();
        RevenueTracker.getInstance().handleEvent(revenueJson);
        return ShadowLog.getLogsForTag("FirebaseStub").size() - before;
    }

    @Test
    public void dailyTotalCrossingTheCampaignTierLogsTierEventsAndResetsEachDay() {
        Application app = RuntimeEnvironment.getApplication();
        RevenueTracker.getInstance().setCampaign("{\"\":0.5}");
        // Each revenue: its own event, the pending sum and the rate sum (both past 0.01); crossing 0.5
        // adds one event per tier (the five tiers all read the one hidden key).
        assertEquals(3, eventsFor("{\"\":0.3}"));
        // 0.3 + 0.3 = 0.6 passes 0.5, so the usual 3 events plus 5 tier events give 8.
        assertEquals(8, eventsFor("{\"\":0.3}"));
        long dayStart = AppHelper.getLong2(app, "timestampKey", 0);
        AppHelper.putLong2(app, "timestampKey", dayStart - 25 * 3600_000L);
        assertEquals(3, eventsFor("{\"\":0.3}"));
        // The day start moved on by exactly 24 hours (25 back, then 24 forward), not to the
        // current time.
        assertEquals(dayStart - 3600_000L, AppHelper.getLong2(app, "timestampKey", 0));
        assertEquals(8, eventsFor("{\"\":0.3}"));
    }
}
