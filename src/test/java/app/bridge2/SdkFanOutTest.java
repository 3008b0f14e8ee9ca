/*
 * Checks that Activity lifecycle events and connectivity broadcasts fan out through the EventBus
 * to billing, analytics and the reconnect logic. Before each test a recorder subscribes to four
 * event types and keeps each payload, or the type itself when the payload is null. Tests build a
 * GameActivity and answer the connectivity lookup. They then look for the expected events,
 * Analytics log lines and a CONNECTING state.
 */
package app.bridge2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.android.game.GameActivity;
import connection.SessionHostLegacy;
import events.EventBus;
import events.EventListener;
import events.EventType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkFanOutTest {
    private final List<Object> seen = new ArrayList<>();
    /**
     * A null payload is stored as its type, so type and payload checks share one list.
     */
    private final EventListener recorder = (type, payload) -> seen.add(payload == null ? type : payload);

    @Before
    public void listen() {
        // Only these four types are recorded, so the State and network-type values checked later
        // must arrive as payloads of these types.
        for (EventType type : new EventType[]{EventType.ACTIVITY_PAUSED, EventType.ACTIVITY_RESUMED,
                EventType.NETWORK_CHANGED, EventType.STATE_CHANGED}) {
            EventBus.getInstance().subscribe(recorder, type);
        }
    }

    // The app asks for the connectivity service under a hidden name ("" at run time): answer it, as the
    // decoded name would.
    private static void answerConnectivity() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(((android.app.Application) app).getBaseContext());
        context.setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    private static boolean analyticsLogged(String start) {
        // Matches by prefix, so any longer message starting with the text also counts.
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(item -> item.msg.startsWith(start));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lifecycleReachesBillingAnalyticsAndTheReconnectManager() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        idle();
        assertTrue(SdkFacade.getInstance().isBillingInitSuccess()); // billing attached on create
        answerConnectivity();
        // Cleared so that the log checks below see only lines from the pause and resume.
        ShadowLog.clear();
        controller.pause();
        assertTrue(seen.contains(EventType.ACTIVITY_PAUSED));
        assertTrue(analyticsLogged("pause"));

        seen.clear();
        controller.resume();
        // Idling runs the work posted on resume before the checks.
        idle();
        assertTrue(seen.contains(EventType.ACTIVITY_RESUMED));
        assertTrue(analyticsLogged("resume"));
        // ReconnectManager heard it: the session is not up, so it connects
        assertTrue(seen.contains(SessionHostLegacy.State.CONNECTING));

        controller.pause().stop().destroy();
        assertFalse(SdkFacade.getInstance().isBillingInitSuccess()); // and detached on destroy
    }

    @Test
    public void connectivityChangeReachesTheReconnectManager() {
        Robolectric.buildActivity(GameActivity.class).setup();
        idle();
        answerConnectivity();
        // Cleared so that only events caused by the broadcast count.
        seen.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network's type is published as a payload.
        assertTrue(seen.contains(manager.getActiveNetworkInfo().getType()));
        // the network came up since the start: ReconnectManager connects
        assertTrue(seen.contains(SessionHostLegacy.State.CONNECTING));
    }
}
