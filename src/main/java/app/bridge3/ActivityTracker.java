/*
 * Singleton that keeps the current Activity and forwards lifecycle events to SdkFacade and, when
 * SdkSettings.isSelteRaEnabled is true, to NetOptCtrl. start must run first: it publishes the
 * activity to AppState, makes the given AdBridge the CallbackDispatcher delegate, wires one
 * JsAdListener into each AdManagerFacade listener slot and sets up the banner in the container.
 * Its started flag gates CallbackDispatcher.flushPending. The first resume also attaches the
 * SplashOverlay to the activity's content view.
 */
package app.bridge3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.SdkSettings;
import com.appsflyer.AppState;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import app.common.SplashOverlay;
import com.appsflyer.ad.AdManagerFacade;
import strings.StringDecoder;
import app.bridge2.SdkFacade;

public class ActivityTracker {

    // ---------- Singleton
    private static ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity activity = null;
    /**
     * Read directly by CallbackDispatcher.flushPending, which does nothing but log until this is
     * true.
     */
    public boolean started = false;
    /**
     * Set after the first resume even when attaching throws, so the overlay is tried only once.
     */
    private boolean splashAttached = false;
    public boolean jsReady = false;
    public int mode = 0;
    public String scriptPrefix = "";

    public interface ResultListener {
        void onResult(String message, String status);
    }

    private ActivityTracker() {
    }

    public void start(Activity act, AdBridge adBridge, ViewGroup container) {
        // Published before the delegate and listeners are set, so AppState holds the activity by
        // the time the banner is set up.
        AppState.setCurrentActivity(act);
        CallbackDispatcher.getInstance().setDelegate(
              adBridge);

        activity = act;
        started = true;

        // One listener instance serves the rewarded, interstitial, ad, bridge and reward
        // callbacks, so they all share its state.
        JsAdListener listener = new JsAdListener();
        AdManagerFacade.getInstance().setRewardedListener(listener);
        AdManagerFacade.getInstance().setInterstitialListener(listener);
        AdManagerFacade.getInstance().setAdListener(listener);
        AdManagerFacade.getInstance().setBridgeListener(listener);
        AdManagerFacade.getInstance().setRewardCallback(listener);
        AdManagerFacade.getInstance()
                         .initBanner(act, container);
    }

    /**
     * Only mode and scriptPrefix are stored; key is not kept.
     */
    public void setResult(int mode, String key, String scriptPrefix) {
        this.mode = mode;
        this.scriptPrefix = scriptPrefix;
    }

    public void onActivityPaused(@NonNull Activity activity) {
        // Pause and resume flip AppState.activityResumed before forwarding to SdkFacade.
        AppState.activityResumed = false;
        SdkFacade.getInstance()
                   .onActivityPaused(activity);
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent intent) {
        // Activity results go only to NetOptCtrl, and only while the flag is enabled.
        if (SdkSettings.isSelteRaEnabled()) {
            NetOptCtrl.getInstance()
                               .onActivityResult(activity, requestCode, resultCode, intent);
        }
    }

    public void onActivityResumed(@NonNull Activity act) {
        AppState.activityResumed = true;
        Log.v(StringDecoder.decode(new byte[]{
        },
                                   ""),
              StringDecoder.decode(new byte[]{
              },
                                   "") + act.getClass()
                                            .getSimpleName());
        // The overlay is attached to the view with android.R.id.content under the window's decor
        // view; any exception is printed and startup continues.
        if (!splashAttached) {
            try {
                 SplashOverlay.getInstance()
                                                    .attachTo(act, act.getWindow()
                                                                              .getDecorView()
                                                                              .findViewById(
                                                                              android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            splashAttached = true;
        }
        SdkFacade.getInstance()
                   .onActivityResumed(act);

        if (SdkSettings.isSelteRaEnabled()) {
            NetOptCtrl.getInstance()
                    .onActivityResumed(act);
        }
    }

    public void onActivityStarted(@NonNull Activity activity) {
        if (SdkSettings.isSelteRaEnabled()) {
            NetOptCtrl.getInstance()
                               .onActivityStarted(activity);
        }
    }

    /**
     * Stop is not forwarded anywhere.
     */
    public void onActivityStopped(@NonNull Activity activity) {
    }

    /**
     * SdkFacade always gets destroy; NetOptCtrl gets it only when the flag is enabled.
     */
    public void onActivityDestroyed(@NonNull Activity activity) {
        SdkFacade.getInstance()
                   .onActivityDestroyed(activity);
        if (SdkSettings.isSelteRaEnabled()) {
            NetOptCtrl.getInstance()
                               .onActivityDestroyed(activity);
        }
    }


    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        SdkFacade.getInstance()
                   .onActivityCreated(activity, bundle);
    }

    public String getScriptPrefix() {
        return scriptPrefix;
    }

    public int getMode() {
        return mode;
    }

    public Activity getActivity() {
        return activity;
    }
}
