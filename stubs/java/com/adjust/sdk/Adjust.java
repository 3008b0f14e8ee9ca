// Stand-in for the Adjust SDK: no attribution service here, so the device id is not available and an
// attribution arrives only by a run's or a test's own setAttribution; tracked events and the session's
// pause/resume are printed.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "AdjustStub";
    private static AdjustAttribution attribution;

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
        return attribution;
    }

    // The attribution the service would send for this install (the network it came from).
    public static void setAttribution(String network) {
        attribution = new AdjustAttribution();
        attribution.network = network;
    }
}
