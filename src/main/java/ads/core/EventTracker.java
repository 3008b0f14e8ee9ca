/*
 * Counts app launches in values kept through AppHelper and sends count-based events to Firebase
 * Analytics, the attribution tracker and the app's event logger. trackLaunch is the entry point:
 * prepare records the install time once, builds the milestone set and creates the analytics
 * instance. A 24-hour window then decides whether the per-window session count restarts, while a
 * separate all-time launch count keeps growing. The session count drives install-day milestone
 * events, and reportRetentionEvents counts day-0 launches and reports reached thresholds once on
 * day 1. checkRetention reruns that report without counting a launch.
 */
package ads.core;

import android.app.AlarmManager;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppState;
import com.appsflyer.AttributionTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics2.SdkFacade;
import app.common.AppHelper;
import strings.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public class EventTracker {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    private FirebaseAnalytics analytics = null;
    /**
     * Assigned in the second static block, which runs after the key strings are set.
     */
    private static final EventTracker instance;
    /**
     * Stays null until prepare runs, and sendMilestoneEvent returns early while it is null.
     */
    private Set<Integer> trackedEventIds;

    /**
     * Storage keys for the persisted counters and flags, filled in by the static block below.
     */
    private static String lastDayKey = "";
    private static String installTimeKey = "";
    private static String sessionCountKey = "";
    public static String launchCountKey = "";
    private static String pendingCountKey = "";
    private static String milestonesSentKey = "";

    static {
        lastDayKey= StringDecoder.decode(new byte[]{}, "");
        installTimeKey= StringDecoder.decode(new byte[]{}, "");
        sessionCountKey= StringDecoder.decode(new byte[]{}, "");
        launchCountKey= StringDecoder.decode(new byte[]{}, "");
        pendingCountKey= StringDecoder.decode(new byte[]{}, "");
        milestonesSentKey= StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Fires only on install day, and only when the count exactly equals 3, 5, 8 or 12. For
     * example, a fifth session on day 0 sends the second name, while a sixth session, or a fifth
     * on day 1, sends nothing.
     */
    private void sendMilestoneEvent(int sessionCount) {
        if (analytics == null || trackedEventIds == null) return;
        if (!trackedEventIds.contains(sessionCount)) return;

        if (getDaysSinceInstall() == 0) {
            if (sessionCount == 3) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
            } else if (sessionCount == 5) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
            } else if (sessionCount == 8) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
            } else if (sessionCount == 12) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
            }
        }
    }

    private boolean advanceDayWindow() {
        long lastDay = AppHelper.getLong2(AppState.getContext(), lastDayKey, 0);
        long now = System.currentTimeMillis();

        // Compares whole-hour buckets since the epoch, not exact durations. A last mark at 09:59
        // and a launch at 09:00 the next day give buckets 9 and 33, an elapsed value of 24, so the
        // window advances after only 23h01m.
        int hoursNow = (int) (now / AlarmManager.INTERVAL_HOUR);
        int hoursLast = (int) (lastDay / AlarmManager.INTERVAL_HOUR);

        int hoursElapsed = hoursNow - hoursLast;

        if (hoursElapsed >= 24) {
            // Move the window forward by whole days; on first run start it at now
            long advanced = hoursElapsed / 24 * AlarmManager.INTERVAL_DAY + lastDay;
            AppHelper.putLong2(AppState.getContext(), lastDayKey, lastDay != 0 ? advanced : now);
            // True on the first launch as well, so trackLaunch resets the session count then too.
            return true;
        }
        return false;
    }

    private long getDaysSinceInstall() {
        long installTime = AppHelper.getLong2(AppState.getContext(), installTimeKey, 0);
        if (installTime == 0) return 0;
        // Floors to whole days, so 47 hours after install gives 1.
        return (System.currentTimeMillis() - installTime) / AlarmManager.INTERVAL_DAY;
    }

    /**
     * The launch path passes true and checkRetention passes false. With false on day 0, nothing is
     * counted, and since the day-1 check fails, nothing is sent either.
     */
    private void reportRetentionEvents(boolean isSameLaunch) {
        long daysSinceInstall = getDaysSinceInstall();
        if (daysSinceInstall > 1) return; // chỉ track từ day 0 và day 1

        if (analytics == null) return;

        int count = AppHelper.getInt2(AppState.getContext(), pendingCountKey, 0);

        // Day 0 và cùng 1 launch → chỉ đếm
        if (daysSinceInstall == 0 && isSameLaunch) {
            AppHelper.putInt2(AppState.getContext(), pendingCountKey, count + 1);
            return;
        }

        // Counts only grow on day 0, so a day-1 count below 3 stays below 3 and the report never
        // runs.
        if (count < 3) return; // Nếu chưa đủ requirement, skip

        // Day 1 và chưa report
        if (daysSinceInstall == 1) {
            if (!AppHelper.getBoolean2(AppState.getContext(), milestonesSentKey, false)) {
                // Each threshold reached sends the name chosen by the switch at the same index, so
                // the array and the cases must stay aligned. For example, a count of 9 sends the
                // first three names.
                int[] milestones = {3, 5, 8, 12, 15, 20, 25};
                for (int i = 0; i < milestones.length; i++) {
                    if (count >= milestones[i]) {
                        String eventName = "";
                        switch (i) {
                            case 0:
                                eventName = StringDecoder.decode(new byte[]{}, "");
                                break;
                            case 1:
                                eventName = StringDecoder.decode(new byte[]{}, "");
                                break;
                            case 2:
                                eventName = StringDecoder.decode(new byte[]{}, "");
                                break;
                            case 3:
                                eventName = StringDecoder.decode(new byte[]{}, "");
                                break;
                            case 4:
                                eventName = StringDecoder.decode(new byte[]{}, "");
                                break;
                            case 5:
                                eventName = StringDecoder.decode(new byte[]{}, "");
                                break;
                            case 6:
                                eventName = StringDecoder.decode(new byte[]{}, "");
                                break;
                        }
                        analytics.c(eventName, null);
                    }
                }
                // Set after the loop so the day-1 report happens at most once.
                AppHelper.putBoolean2(AppState.getContext(), milestonesSentKey, true);
            }
        }
    }

    private EventTracker() {}

    static {
        instance = new EventTracker();
    }

    public static EventTracker getInstance() {
        return instance;
    }

    /**
     * The install time is written only when none is stored, so later calls keep the first value.
     * init runs last so analytics exists before any event.
     */
    private void prepare() {
        long installTime = AppHelper.getLong2(AppState.getContext(), installTimeKey, 0);
        if (installTime == 0) {
            AppHelper.putLong2(AppState.getContext(), installTimeKey, System.currentTimeMillis());
        }

        if (trackedEventIds == null) {
            trackedEventIds = new HashSet<>();
            trackedEventIds.add(3);
            trackedEventIds.add(5);
            trackedEventIds.add(8);
            trackedEventIds.add(12);
        }
        init();
    }

    /**
     * Every failure is caught and printed. A failure midway leaves the counters already written in
     * place.
     */
    public void trackLaunch() {
        try {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            prepare();

            // 1. Advance day window nếu cần
            if (advanceDayWindow()) {
                // Reset to 0 so the current launch becomes session 1 of the new window.
                AppHelper.putInt2(AppState.getContext(), sessionCountKey, 0);
            }

            int sessionCount = AppHelper.getInt2(AppState.getContext(), sessionCountKey, 0) + 1;
            AppHelper.putInt2(AppState.getContext(), sessionCountKey, sessionCount);

            // 2. Track launch count ALL TIME
            int launchCount = AppHelper.getInt2(AppState.getContext(), launchCountKey, 0) + 1;
            AppHelper.putInt2(AppState.getContext(), launchCountKey, launchCount);

            // Both checks use >=, so every launch from the fifth in a window resends the first
            // event, and from the eighth both fire. For example, session 9 sends both.
            if (sessionCount >= 5) {
                AttributionTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
            }

            if (sessionCount >= 8) {
                AttributionTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
            }

            // A separate try, so a logging failure still lets milestones and retention run.
            try {
                // Uses the all-time launch count, so this fires on every launch from the eighth
                // onward.
                if (launchCount >= 8 && AppState.getEventLogger() != null) {
                    float storedRate = AppHelper.getFloat2(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), 0);
                    Bundle p = new Bundle();
                    p.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    // The stored float is multiplied by 7.85, for example 2.0 becomes 15.7. It is
                    // 0 when nothing is stored.
                    p.putFloat(StringDecoder.decode(new byte[]{}, ""), storedRate * 7.85f);
                    p.putString(StringDecoder.decode(new byte[]{}, ""), SdkFacade.getIDFA());
                    p.putString(StringDecoder.decode(new byte[]{}, ""), SdkFacade.getUid());
                    p.putLong(StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
                    AppState.getEventLogger().logEvent(StringDecoder.decode(new byte[]{}, ""), p);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 3. Check milestones
            sendMilestoneEvent(sessionCount);

            // 4. Report retention (day 0 & 1)
            reportRetentionEvents(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the analytics instance only once. Repeat calls keep the existing one.
     */
    public void init() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(AppState.getContext());
        }
    }

    /**
     * If prepare has not run yet, analytics may still be null, and the report returns early.
     */
    public void checkRetention() {
        reportRetentionEvents(false);
    }
}
