package app.common;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AnalyticsAgent;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public class EventTracker {
    private static final Map<String, Long> startTimes = new HashMap<>();

    public static long endTimer(Context context, String msg) {
        return endTimerWithin(context, msg, 2147483);
    }

    public static void startTimer(Context context, String msg) {
        synchronized (startTimes) {
            startTimes.put(msg, System.currentTimeMillis());
        }
    }

    public static void trackEvent(Context context, String tag, Map<String, String> attributes, int value, int timeout) {
        if (value > 0 && value < timeout) {
            AnalyticsAgent.onEvent(context, tag, attributes, value);
        } else {
            Log.e(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, "") + tag + StringDecoder.decode(new byte[] {  }, "") + value);
        }
    }

    public static long endTimerWithin(Context context, String val, int time_out) {
        try {
            synchronized (startTimes) {
                Long start = startTimes.get(val);
                if (start != null) {
                    int time = (int) (System.currentTimeMillis() - start);
                    if (time > 0 && time / 1000 < time_out) {
                        logEvent(context, val, null, time);
                    }
                    startTimes.remove(val);
                    return time;
                }
            }
        } catch (Exception ignore) {
        }

        return 0;
    }

    public static void logEvent(Context context, String data_) {
        AnalyticsAgent.onEvent(context, data_);
    }

    public static void logMessage(Context context, String data_) {
        AnalyticsAgent.setUser(context, data_);
    }

    public static void logError(Context context, Throwable throwable) {
        AnalyticsAgent.reportError(context, throwable);
    }

    public static void logEvent(Context context, String latitude, String longitude) {
        AnalyticsAgent.onEvent(context, latitude, longitude);
    }

    public static void logEvent(Context context, String timerName, Map<String, String> attributes) {
        AnalyticsAgent.onEvent(context, timerName, attributes);
    }

    public static void logEvent(Context context, String timerName, Map<String, String> attributes, int num) {
        AnalyticsAgent.onEvent(context, timerName, attributes, num);
    }
}
