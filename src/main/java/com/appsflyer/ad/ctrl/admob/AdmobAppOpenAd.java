/*
 * Keeps one AdMob app-open ad loaded and shows it over the current activity whenever the process
 * returns to the foreground. The constructor registers this object for activity callbacks, which
 * track currentActivity, and for process lifecycle events, whose ON_START calls showAdIfAvailable.
 * When nothing is ready, or an ad is already on screen, showAdIfAvailable calls fetchAd instead,
 * and the asynchronous load stores the ad for a later foreground. After a dismissal or a failed
 * show the held ad is cleared and a new load starts. Shown and clicked events go to
 * SdkFacade.logAd, and recycle detaches both listeners.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import analytics2.SdkFacade;

import strings.StringDecoder;

public class AdmobAppOpenAd implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static String
            TAG = StringDecoder.decode(new byte[] {}, "");
    /**
     * Static, so every instance shares it; set true when an ad reports it is on screen and false
     * on dismissal, and while true showAdIfAvailable loads instead of showing.
     */
    private static boolean
            isShowingAd = false;
    /**
     * Used for loads and logging; recycle empties it, after which fetchAd returns without loading.
     */
    private String
            AD_UNIT_ID = "";
    /**
     * Non-null means a loaded ad is waiting. Set by the load callback and cleared after a
     * dismissal or a failed show.
     */
    private AppOpenAd
            appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback
            loadCallback;
    private final Application
            myApplication;
    /**
     * Host for show. Set on start and resume, and set to null when any activity is destroyed,
     * whichever activity that is.
     */
    private Activity
            currentActivity;

    /**
     * Listening starts here and lasts until recycle, so the instance reacts to every foreground
     * from construction on.
     */
    public AdmobAppOpenAd(Application application, String unitId) {
        AD_UNIT_ID = unitId;
        this.myApplication = application;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest
    getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private void
    logAd(String action, String format, String unitId, String network, String placement, double revenue,
            String currency, String precision, String source, String placementId) {
        SdkFacade.logAd(action, format, unitId, network, placement, revenue, currency, precision, source, placementId);
    }

    public void
    fetchAd() {
        if (myApplication == null) {
            return;
        }

        // An empty id, as left by recycle, or one equal to the reserved value, means there is
        // nothing to load.
        if (TextUtils.isEmpty(AD_UNIT_ID) || TextUtils.equals(AD_UNIT_ID, StringDecoder.decode(new byte[] {}, ""))) {
            return;
        }

        // Skips a load only when an ad is held and a host exists. With currentActivity null a new
        // load runs even if an ad is already held.
        if (isAdAvailable()) {
            return;
        }

        // Load failures are ignored, so the next attempt happens only when fetchAd is called
        // again, on a later foreground or after a show ends.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void
                    onAdLoaded(final AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                    
                    @Override
                    public void
                    onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = getAdRequest();
        // Loads in portrait with the application as context, and the result arrives later through
        // loadCallback.
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean
    isAdAvailable() {
        // Both parts are needed: show requires a loaded ad and an activity to display it over.
        return (appOpenAd != null && currentActivity != null);
    }

    @Override
    public void
    onActivityCreated(Activity activity, Bundle saved) {
    }

    @Override
    public void
    onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void
    onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void
    onActivityStopped(Activity activity) {
    }

    @Override
    public void
    onActivityPaused(Activity activity) {
    }

    @Override
    public void
    onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void
    onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void
    onAppBackgrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
    }

    public void
    onAppForegrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
    }

    /**
     * Process ON_START, dispatched through the lifecycle adapter, shows a ready ad or otherwise
     * starts a load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void
    onStart() {
        showAdIfAvailable();
        Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
    }

    public void
    recycle() {
        // Clearing the id first makes any fetchAd triggered by pending ad callbacks return early.
        AD_UNIT_ID = "";
        if (myApplication != null) {
            myApplication.unregisterActivityLifecycleCallbacks(this);
            try {
                // Any exception from removal is swallowed, so recycle still completes.
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            } catch (Exception e) {
            }
        }
    }

    public void
    showAdIfAvailable() {
        try {
            // Either condition falls back to loading, so a foreground with nothing ready prepares
            // an ad for the next one.
            if (isShowingAd || !isAdAvailable()) {
                Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
                fetchAd();
                return;
            }

            Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
            FullScreenContentCallback
                    fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void
                onAdDismissedFullScreenContent() {
                    Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                    // The ad must be cleared before fetchAd, or isAdAvailable would still be true
                    // and fetchAd would return without loading.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                @Override
                public void
                onAdFailedToShowFullScreenContent(AdError adError) {
                    // Cleared for the same reason, so the reload below is not skipped.
                    appOpenAd = null;
                    fetchAd();
                }

                @Override
                public void
                onAdShowedFullScreenContent() {
                    Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                    isShowingAd = true;
                    // Logs the show with revenue 0, empty currency and precision, and the unit id
                    // as both unit and placement id.
                    logAd(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""), AD_UNIT_ID, StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""), 0, "", "", StringDecoder.decode(new byte[] {}, ""), AD_UNIT_ID);
                }

                @Override
                public void
                onAdImpression() {
                    Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                }

                @Override
                public void
                onAdClicked() {
                    Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                    // Clicks are logged in the same shape as shows.
                    logAd(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""), AD_UNIT_ID, StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""), 0, "", "", StringDecoder.decode(new byte[] {}, ""), AD_UNIT_ID);
                }
            };
            // The callback is attached before show so that every event from this display reaches
            // the handlers above.
            appOpenAd.setFullScreenContentCallback(fullScreenCallback);
            appOpenAd.show(currentActivity);
        } catch (final Exception ignored) {
        }
    }

    /**
     * Replaces the id only when it is non-empty and different. The new id applies from the next
     * fetchAd, and an ad already held is kept.
     */
    public void
    updateUnitId(String id) {
        if (TextUtils.isEmpty(id)) {
            Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
            return;
        }

        if (TextUtils.equals(id, AD_UNIT_ID)) {
            Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
            return;
        }

        AD_UNIT_ID = id;
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
    }
}
