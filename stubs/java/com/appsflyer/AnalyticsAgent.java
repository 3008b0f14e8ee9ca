// Stand-in for the analytics SDK's entry that the app's event code calls: named events (with a value,
// parameters or a duration), errors, a user string and the session's pause/resume; no analytics service
// here, so each is printed.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AnalyticsAgent {
    private static final String TAG = "Analytics";

    public static void onEvent(Context context, String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public static void onEvent(Context context, String eventName, String eventValue) {
        Log.i(TAG, "event " + eventName + " value=" + eventValue);
    }

    public static void onEvent(Context context, String eventName, Map<String, String> eventValues) {
        Log.i(TAG, "event " + eventName + " params=" + eventValues);
    }

    public static void onEvent(Context context, String eventName, Map<String, String> eventValues, int duration) {
        Log.i(TAG, "event " + eventName + " params=" + eventValues + " duration=" + duration);
    }

    public static void reportError(Context context, Throwable throwable) {
        Log.i(TAG, "error " + throwable);
    }

    public static void setUser(Context context, String user) {
        Log.i(TAG, "user " + user);
    }

    public static void reportError(String message) {
        Log.i(TAG, "error " + message);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "pause " + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "resume " + activity);
    }
}
