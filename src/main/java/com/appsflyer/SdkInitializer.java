/*
 * The methods share static state: the mediation name and whether SelteRa was allowed at init. init
 * must run first. It starts the AppLovin SDK, starts either the MAX or the AdMob app-open ad, and
 * then calls setEnabled(false), so every ad manager gets the normal unit ids. Later setEnabled
 * calls switch all the unit ids together, and SelteRa ids are used only when both that call and
 * init allowed them.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import app.common.AppHelper;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.ad.AdUnitIds;
import com.appsflyer.ad.AppsFlyerAppOpenAd;
import com.appsflyer.ad.BannerAd;
import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.RewardedAdManager;
import com.appsflyer.ad.ctrl.admob.AdmobAppOpenAdManager;

import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

// Holder of the ad-mediation SDK the app started: starts AppLovin MAX, hands the unit
// ids to the ad managers and the app-open ad, switches to the SelteRa unit ids while SelteRa is on.
public class SdkInitializer {
    private static String mediationName = "";
    /**
     * Fixed by init. setEnabled(true) brings no SelteRa ids unless this is true.
     */
    private static boolean selteRaEnabled;

    // Name of the mediation in use.
    public static String getMediationName() {
        return mediationName;
    }

    public static void init(Application application, Map<String, String> configs, boolean selteRaEnabled) {
        SdkInitializer.selteRaEnabled = selteRaEnabled;
        AppLovinSdk.getInstance(application).initializeSdk();
        if (SdkSettings.isMaxAppOpenEnabled()) {
            AppsFlyerAppOpenAd.getInstance().init(application);
        } else {
            AdmobAppOpenAdManager.getInstance().init(application, configs);
        }
        // Gives the banner its unit id and makes the interstitial and rewarded managers load with
        // the normal ids.
        setEnabled(false);
    }

    // Hands the unit ids on: the SelteRa ones while SelteRa (when started with it) is on, else the normal ones.
    public static void setEnabled(boolean enabled) {
        // Example: after init with false, setEnabled(true) still hands on the normal ids.
        boolean selteRa = enabled && selteRaEnabled;
        BannerAd.getInstance().setAdUnitId(selteRa ? AdUnitIds.selteRaBannerUnitId : AdUnitIds.bannerUnitId);
        InterstitialAdManager.getInstance().setAdUnitIdAndLoad(selteRa ? AdUnitIds.selteRaInterstitialUnitId : AdUnitIds.interstitialUnitId);
        RewardedAdManager.getInstance().setAdUnitIdAndLoad(selteRa ? AdUnitIds.selteRaRewardUnitId : AdUnitIds.rewardUnitId);
        // The app-open unit id is switched only for the MAX app-open ad. The AdMob one is not
        // touched here.
        if (SdkSettings.isMaxAppOpenEnabled()) {
            AppsFlyerAppOpenAd.getInstance().updateUnitId(selteRa ? AdUnitIds.selteRaAppOpenUnitId : AdUnitIds.appOpenUnitId);
        }
    }

    // Starts the SDK with the game's Activity, if the Application did not.
    public static void ensureInitialized(Activity activity) {
        // The check means repeated calls start the SDK at most once from here.
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            AppLovinSdk.getInstance(activity).initializeSdk();
        }
    }

    // Opens the mediation debugger.
    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    // Hands a game event with its JSON values to the mediation SDK and tells JS whether it was taken.
    public static void trackEvent(String eventName, String eventValues, Object callback) {
        Map<String, String> values = AppHelper.parseJsonStrToMap(eventValues);
        // The event is sent only with a non-empty name and a non-null parsed map. Either way, JS
        // gets a callback with the name and whether it was sent.
        boolean taken = !TextUtils.isEmpty(eventName) && values != null;
        if (taken) {
            AppLovinSdk.getInstance(AppState.getContext()).trackEvent(eventName, values);
        }
        ExportJavaFunction.CallBackToJS(callback, eventName, taken);
    }

    // MAX follows the activities itself; nothing to forward.
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    // Takes the revenue JSON of a paid ad impression and hands it to the two revenue trackers.
    public static void trackAdRevenue(String revenueJson) {
        Log.v(SdkInitializer.class.getSimpleName(), revenueJson);
        // Both trackers get the same raw JSON. They are two different classes:
        // revenue.RevenueTracker and app.revenue.RevenueTracker.
        revenue.RevenueTracker.getInstance().handleEvent(revenueJson);
        app.revenue.RevenueTracker.getInstance().onRevenueJson(revenueJson);
    }
}
