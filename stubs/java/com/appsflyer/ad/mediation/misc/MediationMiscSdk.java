// Stand-in for the misc icon and interactive ad SDKs (AdFly, CashCat, FlatAds, OkSpin/GSpace and their
// mediation) behind MediationMiscSdk: no ad service here. Icons are not ready until loaded, and showing one
// is logged and adds nothing the SDKs would draw. Its interstitial and video ads are ready once the SDK is
// started and show at once, reported in the app's listener slots (interstitial: onShown, then
// onClosed; video: onShown, onRewarded, then onClosed).
package com.appsflyer.ad.mediation.misc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ads.ShowableAdListener;
import app.ads.BannerAdBase;
import app.ads.BannerAdListener;
import app.ads.ShowableAdBase;
import app.bridge.MessageCallback;

public class MediationMiscSdk {
    private static final String TAG = "MiscAdsStub";
    private static final Set<String> loadedIcons = new HashSet<>();
    private static BannerAdListener interstitialListener;
    private static ShowableAdListener videoListener;
    private static MessageCallback gSpaceListener;
    private static Context context;

    public static void init(Application application, Map<String, String> config, boolean newDay) {
        context = application;
        Log.i(TAG, "init newDay=" + newDay);
    }

    public static void init(Activity activity) {
        Log.i(TAG, "init with " + activity.getClass().getSimpleName());
    }

    public static void setMiscInterstitialAdListener(BannerAdListener listener) {
        interstitialListener = listener;
    }

    public static boolean hasInterstitialAd(String placement) {
        return context != null;
    }

    public static void showInterstitialAd(Activity activity, String placement) {
        if (context == null) return;
        Log.i(TAG, "interstitial shown at " + placement);
        BannerAdBase ad = new BannerAdBase(context, placement) {
            @Override
            public boolean isReadyToShow() {
                return false;
            }

            @Override
            public void show(Activity activity, String position) {
            }
        };
        ad.setNetwork("misc");
        if (interstitialListener != null) {
            interstitialListener.onShown(ad);
            interstitialListener.onClosed(ad);
        }
    }

    public static void setMiscVideoAdListener(ShowableAdListener listener) {
        videoListener = listener;
    }

    public static boolean hasRewardedVideoAd(String placement) {
        return context != null;
    }

    public static void showRewardedVideoAd(Activity activity, String placement) {
        if (context == null) return;
        Log.i(TAG, "video shown at " + placement);
        ShowableAdBase ad = new ShowableAdBase(context, placement) {
            @Override
            public boolean isReadyToShow() {
                return false;
            }

            @Override
            public void show(Activity activity, String position) {
            }
        };
        ad.setNetwork("misc");
        if (videoListener != null) {
            videoListener.onShown(ad);
            videoListener.onRewarded(ad);
            videoListener.onClosed(ad);
        }
    }

    private static void showIcon(String sdk, String id, int a, int b, int c, int d) {
        Log.i(TAG, sdk + " icon " + id + " shown " + a + "," + b + "," + c + "," + d + (loadedIcons.contains(sdk + id) ? "" : " (not loaded)"));
    }

    private static void hideIcon(String sdk, String id) {
        Log.i(TAG, sdk + " icon " + id + " hidden");
    }

    public static void adFlyShowIconAd(Context context, String id, int x, int y, int width, int height, boolean rotate) {
        showIcon("adFly", id, x, y, width, height);
    }

    public static void adFlyHideIconAd(String id) {
        hideIcon("adFly", id);
    }

    public static void cashCatShowIconAd(Context context, String id, int width, int height, int x, int y) {
        showIcon("cashCat", id, width, height, x, y);
    }

    public static void cashCatHideIconAd(String id) {
        hideIcon("cashCat", id);
    }

    public static void flatAdsShowIconAd(Context context, String id, int width, int height, int x, int y) {
        showIcon("flatAds", id, width, height, x, y);
    }

    public static void flatAdsHideIconAd(String id) {
        hideIcon("flatAds", id);
    }

    public static void mediationLoadIconAd(String id) {
        loadedIcons.add("mediation" + id);
        Log.i(TAG, "mediation icon " + id + " loaded");
    }

    public static void mediationShowIconAd(Context context, String id, int width, int height, int x, int y) {
        showIcon("mediation", id, width, height, x, y);
    }

    public static void mediationHideIconAd(String id) {
        hideIcon("mediation", id);
    }

    public static void okSpinLoadIconAd(String id) {
        loadedIcons.add("okSpin" + id);
        Log.i(TAG, "okSpin icon " + id + " loaded");
    }

    public static boolean okSpinIsIconReady(String id) {
        return loadedIcons.contains("okSpin" + id);
    }

    public static boolean okSpinIsInteractiveReady(String id) {
        return loadedIcons.contains("okSpin" + id);
    }

    public static void okSpinShowIconAd(Context context, String id, int width, int height, int x, int y) {
        showIcon("okSpin", id, width, height, x, y);
    }

    public static void okSpinHideIconAd(String id) {
        hideIcon("okSpin", id);
    }

    public static void okSpinOpenInteractive(Context context, String id) {
        Log.i(TAG, "okSpin interactive " + id + " opened" + (okSpinIsInteractiveReady(id) ? "" : " (not loaded)"));
    }

    public static void okSpinConsumeGSpaceOrder(String orderId) {
        Log.i(TAG, "okSpin order " + orderId + " consumed");
    }

    public static void setGSpaceListener(MessageCallback callback) {
        gSpaceListener = callback;
    }

    public static void setIconAdConfig(JSONArray config) {
        Log.i(TAG, "icon config " + config);
    }

    public static void setSdkPriority(JSONArray config) {
        Log.i(TAG, "sdk priority " + config);
    }

    public static void setAdsIconMediationConfig(JSONArray config) {
        Log.i(TAG, "icon mediation config " + config);
    }

    public static void setAdsInterstitialPriority(JSONArray config) {
        Log.i(TAG, "interstitial priority " + config);
    }
}
