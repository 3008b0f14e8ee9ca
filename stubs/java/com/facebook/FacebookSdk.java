// Stand-in for the Facebook SDK's settings (obfuscated names): I turns debug logging on, a adds a
// logging behaviour; both are logged.
package com.facebook;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class FacebookSdk {
    private static final Set<LoggingBehavior> behaviors = new HashSet<>();

    public static void I(boolean enabled) {
        Log.i("FacebookStub", "debug logging " + enabled);
    }

    public static void a(LoggingBehavior behavior) {
        behaviors.add(behavior);
        Log.i("FacebookStub", "logging " + behaviors);
    }
}
