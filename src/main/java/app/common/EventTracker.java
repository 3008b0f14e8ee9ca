package app.common;

import android.content.Context;
import android.util.Log;

import com.appsflyer.Khkr6in_box;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public class EventTracker {
    private static final Map<String, Long> startTimes = new HashMap<>();

    public static long endTimer(Context context, String name) {
        return endTimerWithin(context, name, 2147483);
    }

    public static void startTimer(Context context, String name) {
        synchronized (startTimes) {
            startTimes.put(name, System.currentTimeMillis());
        }
    }

    public static void trackEvent(Context context, String tag, Map<String, String> attributes, int value, int timeout) {
        if (value > 0 && value < timeout) {
            Khkr6in_box.fzCkS5l_box(context, tag, attributes, value);
        } else {
            Log.e(StringDecoder.decode(new byte[] {  }, ""), StringDecoder.decode(new byte[] {  }, "") + tag + StringDecoder.decode(new byte[] {  }, "") + value);
        }
    }

    public static long endTimerWithin(Context context, String name, int timeoutSeconds) {
        try {
            synchronized (startTimes) {
                Long start = startTimes.get(name);
                if (start != null) {
                    int time = (int) (System.currentTimeMillis() - start);
                    if (time > 0 && time / 1000 < timeoutSeconds) {
                        logEvent(context, name, null, time);
                    }
                    startTimes.remove(name);
                    return time;
                }
            }
        } catch (Exception ignore) {
        }

        return 0;
    }

    public static void logEvent(Context context, String eventName) {
        Khkr6in_box.fzCkS5l_box(context, eventName);
    }

    public static void logMessage(Context context, String user) {
        Khkr6in_box.mk2SMko_box(context, user);
    }

    public static void logError(Context context, Throwable throwable) {
        Khkr6in_box.fzCkS5l_box(context, throwable);
    }

    public static void logEvent(Context context, String eventName, String eventValue) {
        Khkr6in_box.fzCkS5l_box(context, eventName, eventValue);
    }

    public static void logEvent(Context context, String eventName, Map<String, String> attributes) {
        Khkr6in_box.fzCkS5l_box(context, eventName, attributes);
    }

    public static void logEvent(Context context, String eventName, Map<String, String> attributes, int value) {
        Khkr6in_box.fzCkS5l_box(context, eventName, attributes, value);
    }
}
