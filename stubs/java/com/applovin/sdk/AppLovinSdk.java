// Stand-in for the AppLovin MAX SDK: no ad service here. Initialising succeeds at once; ads load and
// show at once (see com.applovin.mediation.ads.ServedAd), a load before initialising fails.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private boolean initialized;

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void initializeSdk() {
        // Sets true at once; the MAX SDK becomes initialised only after its asynchronous setup.
        initialized = true;
        Log.i("AppLovinStub", "initialized");
    }

    public boolean isInitialized() {
        return initialized;
    }

    // Targeting values sent with the ad requests (logged here).
    public void setUserIdentifier(String userId) {
        Log.i("AppLovinStub", "user " + userId);
    }

    public void setSegment(String segment) {
        Log.i("AppLovinStub", "segment " + segment);
    }

    public void setLocale(String locale) {
        Log.i("AppLovinStub", "locale " + locale);
    }

    // An app event with its parameters (logged here).
    public void trackEvent(String event, java.util.Map<String, String> parameters) {
        Log.i("AppLovinStub", "event " + event + " " + parameters);
    }

    public void showMediationDebugger() {
        // Only logs; MAX opens its debugger screen.
        Log.i("AppLovinStub", "mediation debugger shown");
    }
}
