// Stand-in for the Adjust SDK: no attribution service here, so the device id is not available and no
// attribution arrives; tracked events and the session's pause/resume are printed.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "AdjustStub";

    public static String getAdid() {
        return null;
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "event " + event);
    }

    public static void onPause() {
        Log.i(TAG, "pause");
    }

    public static void onResume() {
        Log.i(TAG, "resume");
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }
}
