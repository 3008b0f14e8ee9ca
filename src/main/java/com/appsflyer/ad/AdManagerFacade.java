/*
 * Keeps one eagerly created instance that forwards ad calls to other singletons: AdManager for
 * banners, interstitials, rewarded video and listeners, AdBridge for bridge ads, TapjoyManager for
 * the offer wall and currency, and MediationMiscSdk for icon and interactive ads. Every
 * MediationMiscSdk call is first gated on SdkSettings.isMiscSdkEnabled(). init(Application) is the
 * application-level step: it reads the extra config map, starts SdkInitializer, then sets up the
 * tracking, source, misc and TapjoyManager modules from the same map. initBanner(Activity,
 * ViewGroup) is the activity-level step, handing the activity and container to AdManager and
 * MediationMiscSdk.
 */
package com.appsflyer.ad;

import tapjoy.TapjoyManager;

import ads.RewardCallback;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.SdkSettings;
import com.appsflyer.AppState;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.SdkInitializer;
import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;

import app.settings2.ConfigManager;

import callback.AdCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import strings.StringDecoder;

import org.json.JSONObject;

import ads.core.AdManager;
import ads.core.EventTracker;
import ads.core.AdSourceManager;

import bridge.AdBridge;
import bridge.BridgeListener;

import app.bridge.MessageCallback;

import seltera.SelteRaManager;
import seltera.EnableListener;

public class AdManagerFacade {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created when the class loads; the private constructor leaves getInstance() as the only way
     * to reach it.
     */
    private static final AdManagerFacade INSTANCE = new AdManagerFacade();

    public static AdManagerFacade getInstance() {
        return INSTANCE;
    }

    private AdManagerFacade() {

    }

    private boolean initialized = false;

    public void setUserId(String userId) {
        AdManager.getInstance().setUserId(userId);
    }

    public void setSegment(String segment) {
        AdManager.getInstance().setSegment(segment);
    }

    /**
     * Forwards to AdManager.logAdLoaded, so whatever string is passed is handled as that call's
     * argument.
     */
    public void trackEvent(String event) {
        AdManager.getInstance().logAdLoaded(event);
    }

    public void applyAdsIconConfig(String adsIconConfig) {
        AdManager.getInstance().applyAdsIconConfig(adsIconConfig);
    }

    public void setRewardedListener(AdCallback listener) {
        AdManager.getInstance().setRewardedListener(listener);
    }

    public void setBridgeUserId(String userId) {
        AdBridge.getInstance().setUserId(userId);
    }

    public void hideBannerAd() {
        AdManager.getInstance().hideBannerAd();
    }

    public void adFlyHideIconAd(String placementId) {

        // With the misc SDK switched off this is a silent no-op; the same guard precedes each
        // MediationMiscSdk call in this class.
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }
        MediationMiscSdk.adFlyHideIconAd(placementId);
    }

    /**
     * Overload without an Activity passes AppHelper.getContext() instead; note the x, y, width,
     * height order here.
     */
    public void adFlyShowIconAd(String placementId, int x, int y, int width, int height, boolean isRotateEnabled) {

        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.adFlyShowIconAd(AppHelper.getContext(), placementId, x, y, width, height, isRotateEnabled);
    }

    public void adFlyShowIconAd(Activity activity, String placementId, int x, int y, int width, int height, boolean isRotateEnabled) {

        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.adFlyShowIconAd(activity, placementId, x, y, width, height, isRotateEnabled);
    }

    public void cashCatHideIconAd(String unitId) {

        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.cashCatHideIconAd(unitId);
    }

    /**
     * Unlike the adFly methods, the cashCat, flatAds, mediation and okSpin show methods take width
     * and height before x and y.
     */
    public void cashCatShowIconAd(String unitId, int width, int height, int x, int y) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.cashCatShowIconAd(AppHelper.getContext(), unitId, width, height, x, y);
    }

    public void cashCatShowIconAd(Activity activity, String unitId, int width, int height, int x, int y) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.cashCatShowIconAd(activity, unitId, width, height, x, y);
    }

    public void flatAdsHideIconAd(String adUnitId) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.flatAdsHideIconAd(adUnitId);
    }

    public void flatAdsShowIconAd(String unitId, int width, int height, int x, int y) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.flatAdsShowIconAd(AppHelper.getContext(), unitId, width, height, x, y);
    }

    public void flatAdsShowIconAd(Activity activity, String unitId, int width, int height, int x, int y) {

        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.flatAdsShowIconAd(activity, unitId, width, height, x, y);
    }

    public void setInterstitialListener(AdCallback listener) {
        AdManager.getInstance().setInterstitialListener(listener);
    }

    public boolean hasInterstitialAd(String placement) {
        return AdManager.getInstance().hasInterstitialAd(placement);
    }

    public boolean hasRewardedVideo(String placement) {
        return AdManager.getInstance().hasRewardedVideo(placement);
    }

    /**
     * When the config map is missing, only an error is logged: SdkInitializer, the modules and the
     * enable listener are all skipped, but the debug block below still runs.
     */
    public void init(final Application application) {

        Map<String, String> appsFlyerConfigs = ConfigManager.getInstance().getExtraParams();
        if (appsFlyerConfigs != null) {
            // Read once; the same value is passed to SdkInitializer.init and decides whether the
            // enable listener is registered.
            boolean enabled = SdkSettings.isSelteRaEnabled();
            SdkInitializer.init(application, appsFlyerConfigs, enabled);
            // Runs after SdkInitializer.init, and every module receives the same config map.
            initModules(application, appsFlyerConfigs);

            if (enabled) {
                SelteRaManager.getInstance().addEnableListener(new EnableListener() {
                    @Override
                    public void onEnable(final boolean enable) {
                        try {
                            AppHelper.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    SdkInitializer.setEnabled(enable);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        // Runs whether or not config was found; any exception from the debug setup is printed so
        // it does not leave init.
        try {
            if (SdkSettings.isDebugModeActive()) {
                GoldSourceVersionF.getInstance().setDebugSettings(DebugSettings.builder()
                        .setAssetsDex(true)
                        .setDevicePkgsDisable(true)
                        .build()).initialize(StringDecoder.decode(new byte[]{}, ""), SdkSettings.getPlaceholder());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyPriorityConfig(String adPriorityConfig) {
        AdManager.getInstance().applyPriorityConfig(adPriorityConfig);
    }

    public void mediationHideIconAd(String adUnitId) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.mediationHideIconAd(adUnitId);
    }

    public void mediationLoadIconAd(String adUnitId) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.mediationLoadIconAd(adUnitId);
    }

    public void mediationShowIconAd(String adUnitId, int width, int height, int x, int y) {

        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.mediationShowIconAd(AppHelper.getContext(), adUnitId, width, height, x, y);
    }

    public void mediationShowIconAd(Activity activity, String adUnitId, int width, int height, int x, int y) {

        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.mediationShowIconAd(activity, adUnitId, width, height, x, y);
    }

    public void setAdListener(AdCallback listener) {
        AdManager.getInstance().setEventListener(listener);
    }

    /**
     * These three AdBridge calls map hide to dismiss, hide-interactive to pause and
     * open-interactive to resume, and none is gated by the misc SDK flag.
     */
    public void newbyearHideIconAd(String appId) {
        AdBridge.getInstance().dismiss(appId);
    }

    public void newbyearHideInteractive(String appId) {
        AdBridge.getInstance().pause(appId);
    }

    public void newbyearOpenInteractive(String appId) {
        AdBridge.getInstance().resume(appId);
    }

    public void okSpinConsumeGSpaceOrder(String adUnitId) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.okSpinConsumeGSpaceOrder(adUnitId);
    }

    public void okSpinHideIconAd(String adUnitId) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.okSpinHideIconAd(adUnitId);
    }

    /**
     * Returns false when the misc SDK is disabled, so callers see the icon as not ready rather
     * than getting an error.
     */
    public boolean okSpinIsIconReady(String adUnitId) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return false;
        }

        return MediationMiscSdk.okSpinIsIconReady(adUnitId);
    }

    /**
     * Same as okSpinIsIconReady: false when the misc SDK is off.
     */
    public boolean okSpinIsInteractiveReady(String adUnitId) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return false;
        }

        return MediationMiscSdk.okSpinIsInteractiveReady(adUnitId);
    }

    public void okSpinLoadIconAd(String adUnitId) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.okSpinLoadIconAd(adUnitId);
    }

    public void okSpinOpenInteractive(String adUnitId) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.okSpinOpenInteractive(AppHelper.getContext(), adUnitId);
    }

    public void okSpinShowIconAd(String adUnitId, int width, int height, int x, int y) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.okSpinShowIconAd(AppHelper.getContext(), adUnitId, width, height, x, y);
    }

    public void okSpinShowIconAd(Activity activity, String adUnitId, int width, int height, int x, int y) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.okSpinShowIconAd(activity, adUnitId, width, height, x, y);
    }

    /**
     * TapjoyManager calls are not gated by the misc SDK flag.
     */
    public void openOfferWall(String appId, boolean shouldAlertEmptyAd) {
        TapjoyManager.getInstance().openOfferWall(appId, shouldAlertEmptyAd);
    }

    public void queryCurrencyBalance(String appId) {
        TapjoyManager.getInstance().queryCurrencyBalance(appId);
    }

    public void setLocale(String region) {
        AdManager.getInstance().setLocale(region);
    }

    /**
     * When the misc SDK is off the callback is never registered, so it receives nothing.
     */
    public void setGSpaceListener(MessageCallback callback) {
        if (!SdkSettings.isMiscSdkEnabled()) {
            return;
        }

        MediationMiscSdk.setGSpaceListener(callback);
    }

    public void showBannerAd(int position) {
        AdManager.getInstance().showBannerAd(position);
    }

    public void showInterstitialAd(String placement) {
        AdManager.getInstance().showInterstitialAd(placement);
    }

    public void showRewardedVideo(String placement) {
        AdManager.getInstance().showRewardedVideo(placement);
    }

    /**
     * Forwards to AdManager.logAdDisplayed; no separate blocking call is made here.
     */
    public void setBlockedEvent(String eventName) {
        AdManager.getInstance().logAdDisplayed(eventName);
    }

    /**
     * Order is EventTracker, AdSourceManager, then the misc SDK only when enabled (also given
     * AppState.getIsNewDay()), and TapjoyManager last.
     */
    private void initModules(Application application, Map<String, String> appsFlyerConfigs) {
        EventTracker.getInstance().init();
        AdSourceManager.getInstance().init();

        if (SdkSettings.isMiscSdkEnabled()) {
            MediationMiscSdk.init(application, appsFlyerConfigs, AppState.getIsNewDay());
        }

        TapjoyManager.getInstance().init(application, appsFlyerConfigs);
    }

    public void showInterstitialAd(Activity activity, String placement) {
        AdManager.getInstance().showInterstitialAd(activity, placement);
    }

    public void showRewardedVideo(Activity activity, String placement) {
        AdManager.getInstance().showRewardedVideo(activity, placement);
    }

    /**
     * Passes the activity and container to AdManager first, starts the misc SDK's activity-level
     * setup only when it is enabled, then asks EventTracker to check retention.
     */
    public void initBanner(final Activity activity, final ViewGroup container) {
        AdManager.getInstance().init(activity, container);
        if (SdkSettings.isMiscSdkEnabled()) {
            MediationMiscSdk.init(activity);
        }
        EventTracker.getInstance().checkRetention();
    }

    public void setBridgeListener(BridgeListener listener) {
        AdBridge.getInstance().setListener(listener);
    }

    public void setRewardCallback(RewardCallback callback) {
        TapjoyManager.getInstance().setRewardCallback(callback);
    }

    /**
     * Goes to AdBridge, not AdManager; arguments keep the x, y, width, height order.
     */
    public void showAd(Activity activity, String unitId, final int x, final int y, final int width, final int height) {
        AdBridge.getInstance().show(activity, unitId, x, y, width, height);
    }

    public void showBannerAd(Activity activity, int position) {
        AdManager.getInstance().showBannerAd(activity, position);
    }

    public void showOfferWall(Activity activity, String appId) {
        AdManager.getInstance().showOfferWall(activity, appId);
    }

    public void showRewardedOrInterstitial(String placement) {
        AdManager.getInstance().showRewardedOrInterstitial(placement);
    }

    public void showRewardedOrInterstitial(Activity activity, String placement) {
        AdManager.getInstance().showRewardedOrInterstitial(activity, placement);
    }
}
