/*
 * Routes calls from the game side to ad, remote-config, billing, analytics and lifecycle managers,
 * each reached as a singleton. Many methods ask isNextMode first; the mode changes the work done
 * in launchBillingFlow(productId, extra), onActivityResumed and initAnalytics. Timing events share
 * one path: a log method reads the time since start and the first-launch flag from AppState and
 * hands them to logTimedEvent, which builds a JSON payload and sends it through
 * analytics2.SdkFacade. The game-connection callbacks near the end each trigger one of those log
 * methods, and the getters at the very end return config values from the methods above.
 */
package app.bridge2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing2.BillingHelper;

import strings.StringDecoder;

import com.appsflyer.AnalyticsAgent;
import com.appsflyer.SdkSettings;
import com.appsflyer.AppState;
import com.appsflyer.AttributionTracker;
import com.appsflyer.SdkInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import events.EventBus;
import events.EventType;

import org.json.JSONObject;

public class SdkFacade {
    /**
     * Created eagerly when the class initialises, so getInstance never returns null and needs no
     * locking.
     */
    private static final SdkFacade INSTANCE = new SdkFacade();
    /**
     * Wall-clock time captured when INSTANCE is constructed.
     */
    private long createdAtMillis = System.currentTimeMillis();
    /**
     * Grows by one on every logCountedEvent call, which onConnected triggers.
     */
    private int countedEventCount = 0;

    private SdkFacade() {
    }

    /**
     * Builds one analytics payload. The event name always goes under a decoded key. elapsedMillis
     * is added only when strictly between 0 and 120000 ms, so 3500 is kept while -1, 0 and 120000
     * are dropped. The first-launch flag is written only when true, never as false. The payload
     * goes to analytics2.SdkFacade.sendJsonEventDefault under a decoded event name. Any Exception,
     * such as a JSONException, is printed rather than thrown, so callers never see a failure.
     */
    private void logTimedEvent(String eventName, long elapsedMillis, boolean firstLaunch) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, ""), eventName);
            if (elapsedMillis > 0 && elapsedMillis < 120000) {
                json.put(StringDecoder.decode(new byte[]{}, ""), elapsedMillis);
            }
            if (firstLaunch) {
                json.put(StringDecoder.decode(new byte[]{}, ""), true);
            }
            analytics2.SdkFacade.sendJsonEventDefault(StringDecoder.decode(new byte[]{}, ""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SdkFacade getInstance() {
        return INSTANCE;
    }

    /**
     * Read from AppState on each call, not cached here.
     */
    private boolean isFirstLaunch() {
        return AppState.isFirstStart();
    }

    /**
     * This and the other ad calls (showAd, setAdTypes, createAd, updateAd, preloadAds) forward to
     * the AdManager singleton.
     */
    public void requestAd(String placement) {
        if (isNextMode()) {
            baseads.AdManager.getInstance().requestAd(placement);
        } else {
            baseads.AdManager.getInstance().requestAd(placement);
        }
    }

    public void showAd(String placement) {
        if (isNextMode()) {
            baseads.AdManager.getInstance().showAd(placement);
        } else {
            baseads.AdManager.getInstance().showAd(placement);
        }
    }

    /**
     * The time comes from the SessionTimer singleton, not from AppState as the log methods use.
     */
    public long getElapsed() {
        if (isNextMode()) {
            return baseads.SessionTimer.getInstance().getElapsed();
        }
        return baseads.SessionTimer.getInstance().getElapsed();
    }

    public void refresh() {
        if (isNextMode()) {
            app.common.StateController.getInstance().refresh();
        } else {
            app.common.StateController.getInstance().refresh();
        }
    }

    public void setAdTypes(List<Integer> list) {
        if (isNextMode()) {
            baseads.AdManager.getInstance().setAdTypes(list);
        } else {
            baseads.AdManager.getInstance().setAdTypes(list);
        }
    }

    /**
     * The session token and the device id below both come from the AppInfo singleton.
     */
    public String getSessionToken() {
        if (isNextMode()) {
            return baseconfig.AppInfo.getInstance().getSessionToken();
        }
        return baseconfig.AppInfo.getInstance().getSessionToken();
    }

    public String getDeviceId() {
        if (isNextMode()) {
            return baseconfig.AppInfo.getInstance().getDeviceId();
        }
        return baseconfig.AppInfo.getInstance().getDeviceId();
    }

    public void logLaunchEvent() {
        // Time since start from AppState; logTimedEvent decides whether this value is sent at all.
        long elapsed = AppState.getTimeSinceStart();
        logTimedEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void logLoadEvent() {
        long elapsed = AppState.getTimeSinceStart();
        logTimedEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void showUpdateDialog(String message, boolean force, String title, String url) {
        // Delegates to the AppUpdateDialog singleton with the arguments in the same order.
        AppUpdateDialog.getInstance().show(message, force, title, url);
    }

    public void logReadyEvent() {
        long elapsed = AppState.getTimeSinceStart();
        logTimedEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void logInstallEvents() {
        // Read once and shared; both events pass -1 as elapsed, so neither carries a time field.
        boolean firstLaunch = isFirstLaunch();
        logTimedEvent(StringDecoder.decode(new byte[]{}, ""), -1L, firstLaunch);
        logTimedEvent(StringDecoder.decode(new byte[]{}, ""), -1L, firstLaunch);
    }

    public void consumeBillingIapPurchase(String productId) {
        if (isNextMode()) {
            app.billing.BillingManager.getInstance().consumeBillingIapPurchase(productId);
        } else {
            app.billing.BillingManager.getInstance().consumeBillingIapPurchase(productId);
        }
    }

    public void createAd(int type, Map<String, String> values) {
        if (isNextMode()) {
            baseads.AdManager.getInstance().createAd(type, values);
        } else {
            baseads.AdManager.getInstance().createAd(type, values);
        }
    }

    // Chooses which of the two SDK stacks handles the calls.
    public boolean isNextMode() {
        // Asked on every call and not cached, so each facade call follows the current SdkSettings
        // value.
        return SdkSettings.isNextMode();
    }

    /**
     * Reload, interstitial gap, label and readiness all go to the ConfigState singleton.
     */
    public void reloadConfig() {
        if (isNextMode()) {
            baseconfig.ConfigState.getInstance().reload();
        } else {
            baseconfig.ConfigState.getInstance().reload();
        }
    }

    /**
     * Empty body: calling it has no effect.
     */
    public void prepare() {
    }

    /**
     * This and the typed getters below read from the RemoteConfig singleton; handling of the
     * defaults is left to it.
     */
    public float getScale() {
        if (isNextMode()) {
            return baseconfig.RemoteConfig.getInstance().getScale();
        }
        return baseconfig.RemoteConfig.getInstance().getScale();
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (isNextMode()) {
            return baseconfig.RemoteConfig.getInstance().getBooleanValue(key, defaultValue);
        }
        return baseconfig.RemoteConfig.getInstance().getBooleanValue(key, defaultValue);
    }

    public boolean getEnableFunc(String key) {
        if (isNextMode()) {
            return baseconfig.RemoteConfig.getInstance().getEnableFunc(key);
        }
        return baseconfig.RemoteConfig.getInstance().getEnableFunc(key);
    }

    public float getNumberValue(String key, float defaultValue) {
        if (isNextMode()) {
            return baseconfig.RemoteConfig.getInstance().getNumberValue(key, defaultValue);
        }
        return baseconfig.RemoteConfig.getInstance().getNumberValue(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        if (isNextMode()) {
            return baseconfig.RemoteConfig.getInstance().getStringValue(key, defaultValue);
        }
        return baseconfig.RemoteConfig.getInstance().getStringValue(key, defaultValue);
    }

    public void updateAd(int type, String value) {
        if (isNextMode()) {
            baseads.AdManager.getInstance().updateAd(type, value);
        } else {
            baseads.AdManager.getInstance().updateAd(type, value);
        }
    }

    public float getInterstitialGap() {
        if (isNextMode()) {
            return baseconfig.ConfigState.getInstance().getInterstitialGap();
        }
        return baseconfig.ConfigState.getInstance().getInterstitialGap();
    }

    public void logCountedEvent() {
        // Counted before the event is sent, so the count rises even if sending fails.
        this.countedEventCount++;
        long elapsed = AppState.getTimeSinceStart();
        logTimedEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void logFinishEvent() {
        long elapsed = AppState.getTimeSinceStart();
        logTimedEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void init(Application application) {
        // Startup work is delegated to AppInitializer, with no mode check.
        startup.AppInitializer.getInstance().init(application);
    }

    public boolean isBillingInitSuccess() {
        if (isNextMode()) {
            return app.billing.BillingManager.getInstance().isBillingInitSuccess();
        }
        return app.billing.BillingManager.getInstance().isBillingInitSuccess();
    }

    public void launchBillingFlow(String productId) {
        // Passes an empty extra to the two-argument overload.
        launchBillingFlow(productId, "");
    }

    public void launchBillingFlow(String productId, String extra) {
        // In next mode BillingHelper gets only productId and extra is dropped; otherwise
        // BillingManager receives both.
        if (isNextMode()) {
            BillingHelper.launchBillingFlow(productId);
        } else {
            app.billing.BillingManager.getInstance().launchBillingFlow(productId, extra);
        }
    }

    public String getLabel() {
        if (isNextMode()) {
            return baseconfig.ConfigState.getInstance().getLabel();
        }
        return baseconfig.ConfigState.getInstance().getLabel();
    }

    public boolean isReady() {
        if (isNextMode()) {
            return baseconfig.ConfigState.getInstance().isReady();
        }
        return baseconfig.ConfigState.getInstance().isReady();
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (isNextMode()) {
            // Attaches the created activity to BillingManager; the bundle is not passed on.
            app.billing.BillingManager.getInstance().attachActivity(activity);
        } else {
            app.billing.BillingManager.getInstance().attachActivity(activity);
        }
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        if (isNextMode()) {
            // Detaches through BillingHelper rather than BillingManager, in either mode.
            BillingHelper.detach(activity);
        } else {
            BillingHelper.detach(activity);
        }
    }

    public void onActivityPaused(@NonNull Activity activity) {
        if (isNextMode()) {
            // Posts ACTIVITY_PAUSED on the event bus first, then pauses analytics, attribution,
            // the SDK initializer and billing, in that order.
            EventBus.getInstance().post(EventType.ACTIVITY_PAUSED, null);
            AnalyticsAgent.onPause(activity);
            AttributionTracker.onPause();
            SdkInitializer.onPause(activity);
            app.billing.BillingManager.getInstance().onPause(activity);
        } else {
            events.EventBus.getInstance().post(events.EventType.ACTIVITY_PAUSED, null);
            AnalyticsAgent.onPause(activity);
            AttributionTracker.onPause();
            SdkInitializer.onPause(activity);
            app.billing.BillingManager.getInstance().onPause(activity);
        }
    }

    public void onActivityResumed(@NonNull Activity activity) {
        if (isNextMode()) {
            // Next mode adds BillingHelper.onResume between the attribution and SDK-initializer
            // resumes; the rest of the sequence matches the other branch.
            EventBus.getInstance().post(EventType.ACTIVITY_RESUMED, null);
            AnalyticsAgent.onResume(activity);
            AttributionTracker.onResume();
            BillingHelper.onResume(activity);
            SdkInitializer.onResume(activity);
            app.billing.BillingManager.getInstance().onResume(activity);
        } else {
            events.EventBus.getInstance().post(events.EventType.ACTIVITY_RESUMED, null);
            AnalyticsAgent.onResume(activity);
            AttributionTracker.onResume();
            SdkInitializer.onResume(activity);
            app.billing.BillingManager.getInstance().onResume(activity);
        }
    }

    public void onNetworkChanged() {
        if (isNextMode()) {
            // The payload is the network type read with AppState's context.
            EventBus.getInstance().post(EventType.NETWORK_CHANGED,
                    app.common.NetworkUtils.getNetworkType(AppState.getContext()));
        } else {
            events.EventBus.getInstance().post(events.EventType.NETWORK_CHANGED,
                    app.common.NetworkUtils.getNetworkType(AppState.getContext()));
        }
    }

    /**
     * Builds the createAd map. key always goes in under one decoded name; value goes under another
     * only when TextUtils.isEmpty is false, so a null or empty value gives a one-entry map.
     * createAd then checks the mode again.
     */
    public void pMaxCreate(int type, String key, String value) {
        if (isNextMode()) {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, ""), key);
            if (!TextUtils.isEmpty(value)) {
                params.put(StringDecoder.decode(new byte[]{}, ""), value);
            }
            createAd(type, params);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, ""), key);
            if (!TextUtils.isEmpty(value)) {
                params.put(StringDecoder.decode(new byte[]{}, ""), value);
            }
            createAd(type, params);
        }
    }

    public void preloadAds() {
        if (isNextMode()) {
            baseads.AdManager.getInstance().preloadAds();
        } else {
            baseads.AdManager.getInstance().preloadAds();
        }
    }

    public void initAnalytics(Application application) {
        // Next mode initialises analytics with the application alone; the other mode also passes a
        // decoded string.
        if (isNextMode()) {
            analytics2.SdkFacade.init(application);
        } else {
            analytics2.SdkFacade.init(application, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Empty body: calling it has no effect.
     */
    public void release() {
    }

    // The country of the player's IP, as the game server's options give it.
    public String getIpCountryCode() {
        model.Config.Options options = app.config.SdkStatusManager.getInstance().getOptions();
        // Null options or a null region both yield an empty string, so callers never get null.
        return options == null || options.region == null ? "" : options.region;
    }

    // The game asks for its order history: it is fetched again.
    public void requestOrderHistory(String channel) {
        app.billing.PurchaseManager.getInstance().onRefreshRequest(channel);
    }

    // The game tells of an order's new state.
    public void updateOrderState(String orderId) {
        app.billing.PurchaseManager.getInstance().onMessage(orderId);
    }

    // The ad records are with the server; the game gets their current state again.
    public void queryPurchases() {
        app.billing.PurchaseManager.getInstance().queryPurchases();
    }

    // The game page is loaded and its script ready.
    public void onGameReady() {
        // onGameReady sends the load event, onConnecting the launch event, onConnected the counted
        // event, onHostAnswered the ready event and onReconnecting the finish event.
        logLoadEvent();
    }

    // The game-server connection starts.
    public void onConnecting() {
        logLaunchEvent();
    }

    // The game-server connection is up.
    public void onConnected() {
        logCountedEvent();
    }

    // A game-server host answered.
    public void onHostAnswered() {
        logReadyEvent();
    }

    // The previous connection is over; a new one is looked for.
    public void onReconnecting() {
        logFinishEvent();
    }

    // The hub keeps nothing back to flush.
    public void flush() {
    }

    // The campaign label the game and the store link are told.
    public String getCampaignLabel() {
        // Same value as getLabel, which reads ConfigState.
        return getLabel();
    }

    // The share of interstitial shows let through.
    public float getSampleRate() {
        // Returns getScale from RemoteConfig unchanged.
        return getScale();
    }

    // The least gap between two interstitials, in seconds.
    public float getMinInterstitialGap() {
        // Returns getInterstitialGap from ConfigState unchanged.
        return getInterstitialGap();
    }
}
