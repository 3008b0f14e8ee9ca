/*
 * Drives a GameActivity through resume, pause, stop and start, and checks what the session tracker
 * asks of a recording engine. setUp clears SessionTracker's static initialized flag and reruns
 * SdkFacade.init with no engine, then puts the recorder in place. The recorder is assigned after
 * init, so it is the engine present for the lifecycle calls.
 */
package analytics2;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.events.Payload;
import com.android.game.GameActivity;
import session.SessionTracker;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackingTest {

    // Records what the session tracker asks of the engine.
    static class RecordingEngine implements EventListener {
        /**
         * Calls in arrival order, never cleared; the test only checks membership.
         */
        final List<String> calls = new ArrayList<>();

        public void startSession() { calls.add("startSession"); }
        /**
         * Every dispatched event is recorded as "event", without its name.
         */
        public void dispatch(String eventName, Payload payload, boolean isBlocking) { calls.add("event"); }
        public void stopSession() { calls.add("stopSession"); }
        public void onPause() { calls.add("pause"); }
        public void onResume() { calls.add("resume"); }
        public void setActive(boolean active) { calls.add("active " + active); }
        public void onReady() { calls.add("ready"); }
    }

    private final RecordingEngine engine = new RecordingEngine();

    // Statics outlive Robolectric's per-test application: start the analytics again for this one.
    @Before
    public void setUp() throws Exception {
        Field started = SessionTracker.class.getDeclaredField("initialized");
        started.setAccessible(true);
        // The field is static, so set takes null for the instance.
        started.set(null, false);
        SdkFacade.engine = null;
        SdkFacade.init(RuntimeEnvironment.getApplication());
        SdkFacade.engine = engine;
    }

    @Test
    public void backgroundAndBackGivesSessionPauseAndStart() {
        ActivityController<GameActivity> activity = Robolectric.buildActivity(GameActivity.class).setup();
        // setup() runs through resume, which must reach the engine.
        assertTrue(engine.calls.contains("resume"));

        activity.pause().stop();
        assertTrue(engine.calls.contains("pause"));
        // The pause also logs a line with the session's duration under the Analytics tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("duration=")));

        activity.start().resume();
        // The list still holds the calls made during setup, so this checks only that startSession
        // appears at some point.
        assertTrue(engine.calls.contains("startSession"));
    }
}
