// Stand-in for Firebase Analytics: no collector here; it prints each logged event.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    // Logs an event (obfuscated name of logEvent).
    public void c(String name, Bundle params) {
        Log.i("FirebaseStub", "event " + name + " params=" + params);
    }

    public void logEvent(String name, Bundle params) {
        c(name, params);
    }
}
