// Stand-in for the Facebook app-events logger (obfuscated name p_2): prints each logged event.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class p_2 {
    private static final String TAG = "FacebookStub";

    public static p_2 da(Context context) {
        return new p_2();
    }

    // Logs an event with a value to sum.
    public void a(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "event " + eventName + " value=" + valueToSum + " params=" + parameters);
    }

    // Logs an event.
    public void c(String eventName, Bundle parameters) {
        Log.i(TAG, "event " + eventName + " params=" + parameters);
    }
}
