// Stand-in for the Fyber Inneractive SDK's entry point: initialize logs the app id; no ad network here.
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.util.Log;

public class InneractiveAdManager {
    public static void initialize(Context context, String id) {
        Log.i("InneractiveStub", "initialize " + id);
    }

    public static String getVersion() {
        // Always returns this fixed text, while Fyber's getVersion reports the SDK version.
        return "stand-in";
    }
}
