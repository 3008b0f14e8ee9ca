/*
 * Measures app usage time, splits it into sessions and reports it through a SessionListener. All
 * times come from currentTime, a wall-clock snapshot advanced by elapsed realtime. start registers
 * a broadcast receiver and the lifecycle callbacks, begins a session and posts the first tick.
 * TickRunnable then calls reportUsage every timeoutSeconds while the session is active, and each
 * report posts the next tick. The session id and base time change only when resetSession runs with
 * newSession set, and the static initialized flag lets start succeed once per process.
 */
package session;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import analytics2.AppContext;
import strings.StringDecoder;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Session and duration usage tracker for Android apps.
 *
 * <p>This class follows activity lifecycle transitions and a few system
 * broadcasts to determine when an app is actively used. It raises periodic
 * usage events via {@link SessionListener} and reports usage per activity.</p>
 */
public class SessionTracker {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Set from the app's debuggable flag in start; it gates only logDebug, while the direct Log
     * calls always run.
     */
    private boolean DEBUG = false;

    /**
     * Cleared by pauseSession and by the broadcast receiver, and set again by resetSession; while
     * false, ticks stop reporting and activity usage is dropped.
     */
    boolean active = true;              // User is active
    boolean newSession = true;          // New session flag

    private boolean trackingPaused = false;
    private boolean resumeFlag = false;
    private long sessionStartTime = 0;

    // Wall clock base plus elapsed realtime, so later changes of the system clock do not affect measured times
    private long elapsedBase = SystemClock.elapsedRealtime();
    private long wallClockBase = System.currentTimeMillis();

    private List<Activity> activityStack = null;

    /**
     * Raised on each activity start and lowered on each stop; reaching zero pauses the session.
     */
    int startedCount = 0;

    private String sessionId = StringDecoder.decode(new byte[]{}, "");

    private long sessionBaseTime = 0;   // Start time of the current session

    private final Random random = new Random();

    private long lastTickTime = 0;      // The timestamp of the last tick callback

    private long timeoutSeconds = 30;    // Tick interval in seconds
    /**
     * Keyed by activity class name, so two live instances of one class share an entry and the
     * later resume overwrites the earlier time.
     */
    final Map<String, Long> resumeTimes = new LinkedHashMap<>();         // Resume time of each activity (in milliseconds)
    /**
     * One instance is reused so that removeCallbacks can cancel the pending tick before a new one
     * is posted.
     */
    private final Runnable tickTask = new TickRunnable(this);                // Task to run on each tick (start new Handler task and report duration)

    private boolean isDebuggable(Context ctx) {
        return (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    final void beginSession() {
        logDebug(StringDecoder.decode(new byte[]{}, "") + sessionStartTime);

        // Begin session
        if (listener != null) listener.onSessionStart();

        resetSession();
    }

    private void scheduleTick() {
        try {
            // Removing first leaves at most one pending tick, so calls from both reportUsage and
            // resetSession do not stack parallel tick chains.
            AppContext.getHandler().removeCallbacks(tickTask);
        } catch (Exception e) {

        }
        try {
            AppContext.getHandler().postDelayed(tickTask, timeoutSeconds * 1000);
        } catch (Exception e) {

        }
    }

    final void logDebug(String msg) {
        if (!DEBUG) return;
        Log.v(TAG, msg);
    }

    final void reportUsage() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        try {
            long timestamp = currentTime();
            if (listener != null) {
                // A last tick at 1,000,000 and a current time of 1,030,000 report a duration of
                // 30,000.
                long duration = (timestamp - lastTickTime);
                listener.onUsage(sessionId, sessionBaseTime, lastTickTime, duration);
                // lastTickTime advances only when a listener is set, so without one the measured
                // span keeps growing from the session start.
                this.lastTickTime = timestamp;
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + duration);
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            e.printStackTrace();
        }

        // Rescheduled even after a failed report so ticking continues; TickRunnable checks active
        // before reporting again.
        scheduleTick();
    }

    final void checkTimeout() {
        // Compute the timeout
        long timestamp = currentTime();
        long exceeds = timestamp - lastTickTime;
        // Timeout (or too far from lastTime)
        if (exceeds > ((timeoutSeconds + 10) * 1000)) {
            this.newSession = true;
            resetSession();
        }
    }

    // Attempts to begin session (or reset current session)
    private void resetSession() {
        sessionStartTime = currentTime();
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        if (this.newSession) {
            // The id is the start time followed by a number from 0 to 999, for example a start of
            // 5000 and a draw of 42 give "500042".
            sessionId = (sessionStartTime + "") + random.nextInt(1000);
            // sessionBaseTime survives resets without newSession, so every tick of one session
            // reports the same start.
            this.sessionBaseTime = sessionStartTime;
        }
        this.lastTickTime = sessionStartTime;
        // Mark active
        this.active = true;
        // Schedule first ticker
        scheduleTick();
    }

    final void endActivity(String name) {
        try {
            if (!TextUtils.isEmpty(name)) {
                // If no resume time was recorded for this name, unboxing the null throws, the
                // catch skips the activity report, and reportUsage still runs.
                long startTime = resumeTimes.remove(name);
                long endTime = currentTime();
                long duration = endTime - startTime;

                if (listener != null) {
                    forwardActivity(sessionId, sessionBaseTime, name, startTime, duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportUsage();
    }

    final void pauseSession(String paused) {
        // If already paused, not continue
        if (!active) return;

        long endTime = currentTime();

        // Pause session
        if (listener != null) {
            // Measured from sessionStartTime, which every reset refreshes, not from
            // sessionBaseTime.
            long duration = endTime - sessionStartTime;
            logDebug(StringDecoder.decode(new byte[]{}, "") + paused + StringDecoder.decode(new byte[]{}, "") + duration);
            listener.onSessionPause(sessionId, sessionBaseTime, duration);
        }

        // Fully pause active status
        this.active = false;
    }

    private Activity getTopActivity() {
        if (this.activityStack != null && this.activityStack.size() > 0) {
            return this.activityStack.get(this.activityStack.size() - 1);
        }
        return null;
    }

    private void syncClock() {
        elapsedBase = SystemClock.elapsedRealtime();
        wallClockBase = System.currentTimeMillis();
    }

    final long currentTime() {
        // With wallClockBase 1,000,000, elapsedBase 500 and elapsed realtime now 2,500, the result
        // is 1,002,000, whatever the system clock has since been set to.
        return wallClockBase + (SystemClock.elapsedRealtime() - elapsedBase);
    }

    private boolean removeActivity(Activity activity) {
        if (this.activityStack != null && this.activityStack.size() > 0) {
            return this.activityStack.remove(activity);
        }

        return false;
    }

    private static boolean initialized = false;

    private SystemEventReceiver eventReceiver;

    private Activity currentActivity;

    private class SystemEventReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            this.action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            } else if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // For this action, any pending usage is reported before the session is marked
                // inactive, so ticks stop until the next resume begins a session.
                if (active) reportUsage();
                active = false;
            } else if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
            }
        }

    }

    private void unregisterCallbacks(Application app) {
    }

    private void registerCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }

    SessionListener listener;

    public void start(Context context, SessionListener listener) {
        // The flag is static, so a second start on any instance only logs and returns.
        if (initialized) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Re-anchors the clock pair so currentTime starts from the wall clock as it reads now.
        syncClock();

        eventReceiver = new SystemEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));

        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        context.getApplicationContext().registerReceiver(eventReceiver, filter);

        Application app = (Application) context.getApplicationContext();

        this.DEBUG = isDebuggable(context);

        if (activityStack != null)
            this.activityStack.clear();
        this.activityStack = new LinkedList<Activity>();
        this.listener = listener;

        // Begin a session
        beginSession();
        registerCallbacks(app);
        AppContext.getHandler().postDelayed(tickTask, timeoutSeconds * 1000);

        // Set last, so an exception earlier in start leaves the flag false and start can be called
        // again.
        initialized = true;
    }

    private void forwardActivity(String session, long sessionTime, String activity, long timeOn, long duration) {
        // Activity usage that ends after the session paused is discarded rather than reported.
        if (!active) return;
        listener.onActivityUsage(session, sessionTime, activity, timeOn, duration);
    }

    private void cleanup() {
    }

}
