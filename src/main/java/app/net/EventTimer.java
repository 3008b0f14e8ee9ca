/*
 * Measures named durations and reports them, along with other events, errors and the user, to an
 * analytics agent. startTimer records a start time in a shared static map. stopTimer or
 * getElapsedTime later reads and removes that entry, then sends the elapsed milliseconds through
 * logEventWithDuration if they are in range. Most other methods pass their arguments straight to
 * the agent.
 */
package app.net;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AnalyticsAgent;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public class EventTimer {

    /**
     * Holds start times in epoch milliseconds, keyed by timer name and shared by every caller.
     * Each access locks the map itself.
     */
    private static final Map<String, Long> timers = new HashMap<>();

    // 开始计时
    public static void startTimer(Context context, String timerName) {
        synchronized (timers) {
            // Starting a name that is already running overwrites its start time.
            timers.put(timerName, System.currentTimeMillis());
        }
    }
    public static long getElapsedTime(Context context, String timerName) {
        // This also stops the timer. An int elapsed time divided by 1000 is at most 2147483, so
        // this limit rejects only runs of 2147483000 ms or more.
        return stopTimer(context, timerName, 2147483);
    }
    // 结束计时并记录耗时
    public static long stopTimer(Context context, String timerName,int timeout) {
        try {
            synchronized (timers) {
                Long startTime = timers.get(timerName);
                if (startTime != null) {
                    int elapsedTime = (int) (System.currentTimeMillis() - startTime);
                    // timeout is in whole seconds and compared after integer division. With
                    // timeout 5, 4999 ms gives 4 and is logged, but 5000 ms gives 5 and is not. A
                    // zero or negative elapsed time is returned without being logged.
                    if(elapsedTime > 0 && elapsedTime/1000 < timeout){
                        logEventWithDuration(context,timerName,null,elapsedTime);
                    }
                    // The entry is removed whether or not it was logged, so a second stop returns
                    // 0. An unknown name or any exception also returns 0.
                    timers.remove(timerName);
                    return elapsedTime;
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static void logEvent(Context context, String eventName) {
        AnalyticsAgent.onEvent(context, eventName);
    }
    public static void logSession(Context context, String user) {
        AnalyticsAgent.setUser(context, user);
    }

    public static void logException(Context context, Throwable throwable) {
        AnalyticsAgent.reportError(context, throwable);
    }

    public static void logError(Context context, String message) {
        AnalyticsAgent.reportError(message);
    }

    public static void logEventValue(Context context, String eventName, String eventValue) {
        AnalyticsAgent.onEvent(context, eventName, eventValue);
    }
    public static void logEventParams(Context context, String eventName, Map<String, String> eventValues) {
        AnalyticsAgent.onEvent(context, eventName, eventValues);
    }
    public static void logEventWithDuration(Context context, String eventName, Map<String, String> eventValues,int duration){
        AnalyticsAgent.onEvent(context,eventName,eventValues,duration);
    }
    public static void logTimedEvent(Context context, String eventName, Map<String, Object> eventValues, int duration) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : eventValues.entrySet()) {
            // Values go through String.valueOf, so a null value is sent as the text "null".
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        logEventWithDuration(context, eventName, values, duration);
    }
    public static void logTimedEvent(Context context, String eventName, Map<String, String> eventValues, int duration, int maxDuration) {
        // Both bounds are exclusive, so 0 and maxDuration itself take the error-log path.
        if(duration > 0 && duration < maxDuration) {
            AnalyticsAgent.onEvent(context, eventName, eventValues, duration);
        }else{
            Log.e(StringDecoder.decode(new byte[0], ""),StringDecoder.decode(new byte[0], "")+eventName+StringDecoder.decode(new byte[0], "")+duration);
        }
    }
}
