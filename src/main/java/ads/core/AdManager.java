/*
 * A singleton that drives rewarded, interstitial and banner ads. init starts the rewarded and
 * interstitial managers and registers listener objects on AdSourceManager and BannerAd; those
 * listeners then call back into this instance's package-visible fields. Each apply*Config method
 * parses remote JSON at most once successfully, guarded by its own loaded flag, and hands arrays
 * to AdSourceManager or MediationMiscSdk. The show methods use a rewarded video when
 * AdSourceManager has one for the ad id. Otherwise they show an interstitial and set
 * interstitialFallback, so the interstitial listener reports and rewards it as a rewarded view.
 */
package ads.core;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import analytics2.SdkFacade;

import callback.AdCallback;

import app.common.Settings2;
import com.appsflyer.SdkSettings;
import com.appsflyer.ad.BannerAd;
import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.RewardedAdManager;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.ad.AppHelper;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.SdkInitializer;

import strings.StringDecoder;
import tapjoy.TapjoyManager;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告管理器
 */
public class AdManager {
    /**
     * Log tag shared by the Log.v and Settings2.v calls in this class.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");


    /**
     * Created eagerly; the constructor is private, so getInstance is the only way callers reach
     * the manager.
     */
    private static final AdManager instance = new AdManager();

    // 广告配置状态缓存（标记是否已加载配置）
    private boolean priorityConfigLoaded = false;
    /**
     * Like priorityConfigLoaded above, each loaded flag is set only after a non-empty array has
     * been handed on. A missing, empty or malformed config therefore leaves the flag false, and a
     * later call may try again. Once the flag is true, the matching apply method returns before
     * parsing.
     */
    private boolean iconConfigLoaded = false;
    private boolean adsIconConfigLoaded = false;
    private boolean interstitialConfigLoaded = false;

    // 插屏代替激励展示时为true
    boolean interstitialFallback = false;
    // 记录最后一次广告展示时间
    private long lastAdTime = 0;
    /**
     * Read directly by AdEventForwarder for banner callbacks; while it is null those events are
     * dropped.
     */
    AdCallback eventListener = null;
    /**
     * Receives the show, click and close callbacks from InterstitialAdListener, including those of
     * an interstitial shown as a rewarded fallback.
     */
    AdCallback interstitialListener = null;
    /**
     * Receives callbacks from RewardedAdListener, and also onAdRewarded and onAdClosed when a
     * fallback interstitial closes.
     */
    AdCallback rewardedListener = null;

    private AdManager() {}



    /**
     * Stores the current wall-clock time in milliseconds. InterstitialAdListener calls this on
     * show and on close, and getLastAdTime returns it.
     */
    final void recordAdTime() {
        lastAdTime = new Date().getTime();
    }

    /**
     * 广告事件上报
     * @param event 事件动作
     * @param label 广告标签
     * @param network 广告网络
     * @param extraInfo 额外信息
     */
    final void logEvent(String event, String label, String network, String extraInfo) {
        // Builds a nested payload: eventValues holds the event plus whichever of label, network
        // and extraInfo are non-empty. TextUtils.isEmpty treats null and an empty string alike.
        // contentMap then wraps eventValues next to one fixed entry and is sent with
        // SdkFacade.sendJsonEventDefault. For example, logAdLoaded("x") yields eventValues with
        // only the event and "x".
        try {
            JSONObject contentMap = new JSONObject();
            JSONObject eventValues = new JSONObject();

            // 基础参数打点
            eventValues.put(StringDecoder.decode(new byte[]{}, ""), event);
            if (!TextUtils.isEmpty(label)) {
                eventValues.put(StringDecoder.decode(new byte[]{}, ""), label);
            }
            if (!TextUtils.isEmpty(network)) {
                eventValues.put(StringDecoder.decode(new byte[]{}, ""), network);
            }
            if (!TextUtils.isEmpty(extraInfo)) {
                eventValues.put(StringDecoder.decode(new byte[]{}, ""), extraInfo);
            }

            // 封装打点数据并上报
            contentMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            contentMap.put(StringDecoder.decode(new byte[]{}, ""), eventValues);
            SdkFacade.sendJsonEventDefault(StringDecoder.decode(new byte[]{}, ""), contentMap);
        } catch (Exception e) {
            // JSON or reporting exceptions are printed and swallowed, so a tracking failure does
            // not propagate into ad show or callback paths.
            e.printStackTrace();
        }
    }

    private void initInterstitialAds(Activity activity) {
        InterstitialAdManager.getInstance().loadWithActivity(activity);
        // Registering the listener lets AdSourceManager's interstitial events reach this manager's
        // interstitialListener and fallback logic.
        AdSourceManager.getInstance().setInterstitialListener(new InterstitialAdListener(this));
    }

    private void initRewardedAds(Activity activity) {
        RewardedAdManager.getInstance().loadWithActivity(activity);
        // Registering the listener lets AdSourceManager's rewarded events reach rewardedListener.
        AdSourceManager.getInstance().setRewardedListener(new RewardedAdListener(this));
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void applyIconConfig(String rawConfig) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Settings2.v(TAG, StringDecoder.decode(new byte[]{}, "") + rawConfig);
        // Null or empty input is ignored before the loaded flag is checked, so an empty call never
        // marks the icon config as applied.
        if (TextUtils.isEmpty(rawConfig)) return;
        if (iconConfigLoaded) return;

        // 配置解析与分发
        try {
            JSONObject jsonObj = new JSONObject(rawConfig);
            // While the misc SDK is disabled nothing is applied and the flag stays false. A later
            // call made after the SDK is enabled can therefore still apply the config.
            if (SdkSettings.isMiscSdkEnabled()) {
                if (jsonObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONArray iconConfig = jsonObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                    // An absent key, a non-array value or an empty array is skipped without
                    // setting the flag.
                    if (iconConfig != null && iconConfig.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        MediationMiscSdk.setIconAdConfig(iconConfig);
                        iconConfigLoaded = true;
                    }
                }
            }
        } catch (Exception e) {
            // 配置解析失败，不处理
            e.printStackTrace();
        }
    }

    /**
     * 有激励视频时展示激励视频，否则以插屏代替
     * @param adId 广告位标识
     */
    public void showRewardedOrInterstitial(String adId) {
        // Prefers the rewarded video for adId; otherwise an interstitial stands in for it.
        if (AdSourceManager.getInstance().hasRewardedVideo(adId)) {
            AdSourceManager.getInstance().showRewardedVideo(AppHelper.getCurrentActivity(), adId);
        } else {
            // Tells InterstitialAdListener to log this interstitial as a rewarded view and to fire
            // onAdRewarded then onAdClosed on rewardedListener when it closes. The flag stays true
            // until one of the showInterstitialAd overloads clears it.
            interstitialFallback = true;
            AdSourceManager.getInstance().showInterstitialAd(AppHelper.getCurrentActivity(), adId);
        }
    }

    public void logAdLoaded(String extraInfo) {
        // Label and network are null, so logEvent omits them and sends only the event and
        // extraInfo.
        logEvent(StringDecoder.decode(new byte[]{}, ""), null, null, extraInfo);
    }

    public void applyPriorityConfig(String rawConfig) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Settings2.v(TAG, StringDecoder.decode(new byte[]{}, "") + rawConfig);
        if (TextUtils.isEmpty(rawConfig)) return;
        if (priorityConfigLoaded) return;

        // 配置解析与分发
        try {
            JSONObject jsonObj = new JSONObject(rawConfig);
            if (SdkSettings.isMiscSdkEnabled()) {
                // Both keys must be present before either array is used. If one is missing,
                // neither the rewarded load nor the SDK priority is applied.
                if (jsonObj.has(StringDecoder.decode(new byte[]{}, ""))
                        && jsonObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONArray rewardedPi = jsonObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                    JSONArray sdkPriority = jsonObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

                    if (rewardedPi != null && rewardedPi.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        AdSourceManager.getInstance().loadRewardedAds(rewardedPi);
                        // Only the rewarded array sets the flag. A config whose rewarded array is
                        // empty can still apply the SDK priority, and is re-applied on every later
                        // call.
                        priorityConfigLoaded = true;
                    }
                    if (sdkPriority != null && sdkPriority.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        MediationMiscSdk.setSdkPriority(sdkPriority);
                    }
                }
            }
        } catch (Exception e) {
            // 配置解析失败，不处理
            e.printStackTrace();
        }
    }

    public void applyAdsIconConfig(String rawConfig) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Settings2.v(TAG, StringDecoder.decode(new byte[]{}, "") + rawConfig);
        if (TextUtils.isEmpty(rawConfig)) return;
        if (adsIconConfigLoaded) return;

        // 配置解析与分发
        try {
            // Unlike the other apply methods, rawConfig must be a bare JSON array, and it is
            // parsed only while the misc SDK is enabled. A parse error is logged with its message
            // rather than printed as a stack trace.
            if (SdkSettings.isMiscSdkEnabled()) {
                JSONArray jsonArr = new JSONArray(rawConfig);
                if (jsonArr.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setAdsIconMediationConfig(jsonArr);
                    adsIconConfigLoaded = true;
                }
            }
        } catch (Exception e) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }

    /**
     * @param listener 激励回调监听器
     */
    public void setRewardedListener(AdCallback listener) {
        this.rewardedListener = listener;
    }


    public void hideBannerAd() {
        BannerAd.getInstance().hide();
    }

    /**
     * @param listener 通用广告回调监听器
     */
    public void setEventListener(AdCallback listener) {
        this.eventListener = listener;
    }


    /**
     * @param adId 广告位标识
     * @return 插屏广告是否已加载
     */
    public boolean hasInterstitialAd(String adId) {
        // Delegates straight to AdSourceManager with no fallback check.
        return AdSourceManager.getInstance().hasInterstitialAd(adId);
    }

    /**
     * @param adId 广告位标识
     * @return 激励/插屏任一加载完成即返回true
     */
    public boolean hasRewardedVideo(String adId) {
        // Returns true when only an interstitial is ready, because the show methods fall back to
        // an interstitial for the same adId.
        return AdSourceManager.getInstance().hasRewardedVideo(adId) || hasInterstitialAd(adId);
    }


    /**
     * @param listener 插屏广告回调监听器
     */
    public void setInterstitialListener(AdCallback listener) {
        this.interstitialListener = listener;
    }

    public void applyInterstitialConfig(String rawConfig) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Settings2.v(TAG, StringDecoder.decode(new byte[]{}, "") + rawConfig);
        if (TextUtils.isEmpty(rawConfig)) return;
        if (interstitialConfigLoaded) return;

        // 配置解析与分发
        try {
            JSONObject jsonObj = new JSONObject(rawConfig);
            if (SdkSettings.isMiscSdkEnabled()) {
                if (jsonObj.has(StringDecoder.decode(new byte[]{}, ""))
                        && jsonObj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONArray interstitialPi = jsonObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                    JSONArray adsInterPriority = jsonObj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

                    if (interstitialPi != null && interstitialPi.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        // Only the interstitial array sets the flag; the ads-interstitial priority
                        // alone does not mark the config as applied.
                        AdSourceManager.getInstance().loadInterstitialAds(interstitialPi);
                        interstitialConfigLoaded = true;
                    }
                    if (adsInterPriority != null && adsInterPriority.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        MediationMiscSdk.setAdsInterstitialPriority(adsInterPriority);
                    }
                }
            }
        } catch (Exception e) {
            // 配置解析失败，不处理
            e.printStackTrace();
        }
    }

    public void showBannerAd(int alignTop) {
        BannerAd.getInstance().show(AppHelper.getCurrentActivity(), alignTop);
    }

    /**
     * @param adId 广告位标识
     */
    public void showInterstitialAd(String adId) {
        // Clears the fallback flag so that closing a plain interstitial does not reward through
        // rewardedListener.
        this.interstitialFallback = false;
        AdSourceManager.getInstance().showInterstitialAd(AppHelper.getCurrentActivity(), adId);
    }

    /**
     * @param adId 广告位标识
     */
    public void showRewardedVideo(String adId) {
        // Logs a request event with adId as extra info before choosing rewarded or fallback; the
        // showRewardedOrInterstitial overloads skip this log.
        logEvent(StringDecoder.decode(new byte[]{}, ""), null, null, adId);
        if (AdSourceManager.getInstance().hasRewardedVideo(adId)) {
            AdSourceManager.getInstance().showRewardedVideo(AppHelper.getCurrentActivity(), adId);
        } else {
            interstitialFallback = true;
            AdSourceManager.getInstance().showInterstitialAd(AppHelper.getCurrentActivity(), adId);
        }
    }

    /**
     * @return 最后一次广告展示的设备时间（毫秒级）
     */
    public long getLastAdTime() {
        return lastAdTime;
    }

    public void logAdDisplayed(String extraInfo) {
        logEvent(StringDecoder.decode(new byte[]{}, ""), null, null, extraInfo);
    }

    /**
     * Attaches an AdEventForwarder bound to this manager, then initializes the banner inside
     * container.
     */
    private void initBannerAd(Activity activity, ViewGroup container) {
        BannerAd.getInstance().setListener(new AdEventForwarder(this)).initialize(activity, container);
    }

    /**
     * 初始化所有广告类型
     * @param activity 上下文
     * @param container 广告容器
     */
    public void init(Activity activity, ViewGroup container) {
        // The SDK is made ready first, before any ad type is loaded. The rewarded, interstitial
        // and banner listeners are installed only here, so no ad callbacks reach the listener
        // fields before init runs.
        SdkInitializer.ensureInitialized(activity);
        initRewardedAds(activity);
        initInterstitialAds(activity);
        initBannerAd(activity, container);
    }


    public void showInterstitialAd(Activity activity, String adId) {
        // Same as showInterstitialAd(String), but uses the given activity instead of
        // AppHelper.getCurrentActivity().
        this.interstitialFallback = false;
        AdSourceManager.getInstance().showInterstitialAd(activity, adId);
    }

    public void showBannerAd(Activity activity, int alignTop) {
        BannerAd.getInstance().show(activity, alignTop);
    }

    public void showRewardedVideo(Activity activity, String adId) {
        // Same flow as showRewardedVideo(String), including the request log, but shows on the
        // given activity.
        logEvent(StringDecoder.decode(new byte[]{}, ""), null, null, adId);
        if (AdSourceManager.getInstance().hasRewardedVideo(adId)) {
            AdSourceManager.getInstance().showRewardedVideo(activity, adId);
        } else {
            interstitialFallback = true;
            AdSourceManager.getInstance().showInterstitialAd(activity, adId);
        }
    }

    public void showRewardedOrInterstitial(Activity activity, String adId) {
        if (AdSourceManager.getInstance().hasRewardedVideo(adId)) {
            AdSourceManager.getInstance().showRewardedVideo(activity, adId);
        } else {
            interstitialFallback = true;
            AdSourceManager.getInstance().showInterstitialAd(activity, adId);
        }
    }

    // Hand the user and targeting values to the ad SDK.
    public void setUserId(String userId) {
        AppLovinSdk.getInstance(AppHelper.getContext()).setUserIdentifier(userId);
    }

    public void setSegment(String segment) {
        AppLovinSdk.getInstance(AppHelper.getContext()).setSegment(segment);
    }

    public void setLocale(String locale) {
        AppLovinSdk.getInstance(AppHelper.getContext()).setLocale(locale);
    }

    public void showOfferWall(Activity activity, String placement) {
        TapjoyManager.getInstance().openOfferWall(placement, true);
    }
}
