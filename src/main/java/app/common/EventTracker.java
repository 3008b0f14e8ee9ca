/*
 * Measures named durations and forwards events, errors and user ids to AnalyticsAgent. startTimer
 * records a wall-clock start in a shared map guarded by the map's own lock. endTimer and
 * endTimerWithin read and remove that entry, and send the elapsed milliseconds as the event value
 * when it is positive and under a limit. A timer must be started under the same name before it is
 * ended; otherwise 0 is returned and nothing is sent.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AnalyticsAgent;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public class EventTracker {
    /**
     * Start times in milliseconds, keyed by timer name; starting the same name again overwrites
     * the earlier time.
     */
    private static final Map<String, Long> startTimes = new HashMap<>();

    public static long endTimer(Context context, String name) {
        // 2147483 seconds is Integer.MAX_VALUE milliseconds divided by 1000, so in effect only the
        // int range bounds the duration.
        return endTimerWithin(context, name, 2147483);
    }

    public static void startTimer(Context context, String name) {
        synchronized (startTimes) {
            startTimes.put(name, System.currentTimeMillis());
        }
    }

    public static void trackEvent(Context context, String tag, Map<String, String> attributes, int value, int timeout) {
        // The value is sent only when it is strictly between 0 and timeout; any other value,
        // including 0, is logged as an error with the tag and the value.
        if (value > 0 && value < timeout) {
            AnalyticsAgent.onEvent(context, tag, attributes, value);
        } else {
            Log.e(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, "") + tag + StringDecoder.decode(new byte[] {  }, "") + value);
        }
    }

    public static long endTimerWithin(Context context, String name, int timeoutSeconds) {
        try {
            synchronized (startTimes) {
                Long start = startTimes.get(name);
                if (start != null) {
                    // For example, start 1000 and now 3500 give 2500 ms, and 2500 / 1000 = 2
                    // seconds is then compared with the limit.
                    int time = (int) (System.currentTimeMillis() - start);
                    if (time > 0 && time / 1000 < timeoutSeconds) {
                        logEvent(context, name, null, time);
                    }
                    // The entry is removed and the elapsed time is returned even when the time was
                    // out of range and therefore not logged.
                    startTimes.remove(name);
                    return time;
                }
            }
        } catch (Exception ignore) {
        }

        return 0;
    }

    public static void logEvent(Context context, String eventName) {
        AnalyticsAgent.onEvent(context, eventName);
    }

    public static void logMessage(Context context, String user) {
        AnalyticsAgent.setUser(context, user);
    }

    public static void logError(Context context, Throwable throwable) {
        AnalyticsAgent.reportError(context, throwable);
    }

    public static void logEvent(Context context, String eventName, String eventValue) {
        AnalyticsAgent.onEvent(context, eventName, eventValue);
    }

    public static void logEvent(Context context, String eventName, Map<String, String> attributes) {
        AnalyticsAgent.onEvent(context, eventName, attributes);
    }

    public static void logEvent(Context context, String eventName, Map<String, String> attributes, int value) {
        AnalyticsAgent.onEvent(context, eventName, attributes, value);
    }
}
