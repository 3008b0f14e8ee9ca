/*
 * A process-wide singleton that loads and shows full-screen app-open ads through the AppLovin MAX
 * SDK when the app process comes to the foreground. Nothing happens until init supplies the
 * Application and a unit id is set; before that, fetchAd and showAdIfAvailable return early. On
 * each start event, showAdIfAvailable shows a ready ad or otherwise starts a load, and the
 * listener reloads after an ad is hidden or fails to display. Changing the unit id drops the
 * current ad object so the next fetch builds one for the new id.
 */
package com.appsflyer.ad;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import ads.rewarded.AdEventLogger;
import strings.StringDecoder;

public class AppsFlyerAppOpenAd implements LifecycleObserver {
    private static String TAG = "";
    private Application myApplication;
    private MaxAppOpenAd appOpenAd;

    private static AppsFlyerAppOpenAd INSTANCE;
    private String mUnitId = "";

    /**
     * Set in onAdDisplayed and cleared in onAdHidden; while true, showAdIfAvailable starts a fetch
     * instead of showing a second ad.
     */
    private static boolean isShowingAd = false;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        // Created eagerly at class load, so getInstance never returns null.
        INSTANCE = new AppsFlyerAppOpenAd();
    }

    /**
     * Loads only if an application is set, the unit id is non-empty and not the decoded
     * placeholder id, no ad is ready yet, and the SDK is initialized; the ad object and its
     * listener are created once and reused for later loads.
     */
    private void fetchAd() {

        if (myApplication == null) return;
        String mInitPlaceId = StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.isEmpty(mUnitId) || TextUtils.equals(mUnitId, mInitPlaceId)) return;
        // An ad that is already loaded is kept rather than replaced.
        if (isAdAvailable()) return;

        if (!AppLovinSdk.getInstance(myApplication).isInitialized()) {
            return;
        }
        if (appOpenAd == null) {
            appOpenAd = new MaxAppOpenAd(mUnitId, myApplication);
            appOpenAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    // A failed load is only logged; the next attempt comes from the next start
                    // event or a later fetch.
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getCode() + StringDecoder.decode(new byte[]{}, "") + maxError.getMessage());
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getCode() + StringDecoder.decode(new byte[]{}, "") + maxError.getMessage());
                    // Reloads so an ad can be ready for the next foreground start.
                    fetchAd();
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    isShowingAd = true;
                    AdEventLogger.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    isShowingAd = false;
                    // Clears the flag and preloads the next ad right after this one closes.
                    fetchAd();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    AdEventLogger.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
                }
            });
        }
        appOpenAd.loadAd();
    }

    public static AppsFlyerAppOpenAd getInstance() {
        return INSTANCE;
    }

    private AppsFlyerAppOpenAd() {
    }

    /**
     * Registers for process lifecycle events before storing the application; a catch-up ON_START
     * delivered during addObserver reaches showAdIfAvailable while myApplication is still null and
     * returns at its first check.
     */
    public AppsFlyerAppOpenAd init(Application application) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.myApplication = application;
        return this;
    }


    public boolean isAdAvailable() {
        return appOpenAd != null && appOpenAd.isReady();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        showAdIfAvailable();
    }

    public AppsFlyerAppOpenAd setUnitId(String mUnitId) {
        this.mUnitId = mUnitId;
        return this;
    }

    /**
     * Shows a ready ad only when the SDK is initialized and no ad is on screen; every other case
     * falls back to fetchAd, which applies its own guards.
     */
    public void showAdIfAvailable() {
        if (myApplication == null) return;
        if (!AppLovinSdk.getInstance(myApplication).isInitialized()) {
            return;
        }
        if (isShowingAd || !isAdAvailable()) {
            fetchAd();
            return;
        }
        appOpenAd.showAd();
    }

    /**
     * Unlike setUnitId, a real change also discards the ad object; for example, going from unit a
     * to unit b sets appOpenAd to null so the next fetchAd creates a MaxAppOpenAd for b, while an
     * empty or unchanged id is only logged.
     */
    public AppsFlyerAppOpenAd updateUnitId(String mUnitId) {
        if (TextUtils.isEmpty(mUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(mUnitId, this.mUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.mUnitId = mUnitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Drop the old ad so the next fetch creates one for the new unit id
        appOpenAd = null;
        return this;
    }

}
