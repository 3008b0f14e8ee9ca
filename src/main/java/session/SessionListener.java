package session;

import android.app.Activity;

/**
 * Receives lifecycle, usage and activity events from {@link SessionTracker}.
 * <p>
 * Implement this interface to observe session start/pause/idle events,
 * periodic usage ticks, per-activity dwell times and Activity lifecycle callbacks.
 */
public interface SessionListener {

    /**
     * Called when a session begins: on start of the tracker and when an
     * activity is resumed while the session is inactive.
     */
    void onSessionStart();

    /**
     * Periodic session usage tick.
     * <p>
     * Called at regular intervals while a session is active to report
     * incremental usage timestamps.
     *
     * @param sessionId the unique identifier for the session
     * @param sessionStart the session start timestamp (millis, epoch)
     * @param latestUpdate the timestamp (millis, epoch) of the previous tick
     * @param activeDuration the active duration in milliseconds since the last update
     */
    void onUsage(String sessionId, long sessionStart, long latestUpdate, long activeDuration);

    /**
     * Report per-activity usage for the session.
     * <p>
     * Called when a particular activity contributes active time to the
     * session which can be used for activity-level analytics.
     *
     * @param sessionId the unique identifier for the session
     * @param sessionStart the session start timestamp (millis, epoch)
     * @param activityName the fully-qualified activity class name
     * @param activityStart the timestamp (millis, epoch) when the activity started being tracked
     * @param activeDuration the active duration in milliseconds for this activity
     */
    void onActivityUsage(String sessionId, long sessionStart, String activityName, long activityStart, long activeDuration);

    /**
     * Called when a session is paused because no started activity is left.
     *
     * @param sessionId the unique identifier for the session
     * @param sessionStart the session start timestamp (millis, epoch)
     * @param handling the time in milliseconds since the session was last (re)started
     */
    void onSessionPause(String sessionId, long sessionStart, long handling);

    /**
     * Called after an activity has been paused and its usage reported.
     */
    void onIdle();

    /**
     * Invoked when an Activity is paused.
     *
     * @param activity the Activity that was paused
     */
    void onActivityPaused(Activity activity);

    /**
     * Invoked when an Activity is resumed.
     *
     * @param activity the Activity that was resumed
     */
    void onActivityResumed(Activity activity);
}
