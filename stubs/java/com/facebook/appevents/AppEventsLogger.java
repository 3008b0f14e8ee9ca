// Stand-in for the Facebook app-events logger: prints each logged event.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "FacebookStub";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    // Logs an event with a value to sum.
    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "event " + eventName + " value=" + valueToSum + " params=" + parameters);
    }

    // Logs an event.
    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "event " + eventName + " params=" + parameters);
    }
}
