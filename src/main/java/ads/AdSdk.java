/*
 * Entry point to the ad SDK: one process-wide instance, backed by InneractiveAdSdkImpl, gives
 * adapter lookup, signal retrieval, banner, interstitial and rewarded loading, and a mute switch.
 * initialize sets up InneractiveAdManager with the app id, stores the given version string in
 * IAConfigManager.K.v, and returns that same instance rather than a new one.
 */
package ads;

import android.content.Context;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.util.IAlog;

import java.util.Map;

import org.json.JSONObject;

import impl.InneractiveAdSdkImpl;

public abstract class AdSdk {
    /**
     * Created when the class loads, so it exists even before initialize runs, and every initialize
     * call returns this object.
     */
    public static final AdSdk INSTANCE;
    static {
        INSTANCE = new InneractiveAdSdkImpl();
    }

    public static AdSdk initialize(Context context, String appId, String gdmaSdkVersion, boolean debug) {
        // Runs on every call to initialize, not just the first.
        InneractiveAdManager.initialize(context, appId);
        IAConfigManager.K.v = gdmaSdkVersion;
        IAlog.a = debug ? 2 : 5;
        return INSTANCE;
    }

    public abstract AdAdapter getAdapterFor(String adType);
    public abstract AdAdapter getAdFactory();
    public abstract String getSignal(AdMessageSink ignore);
    public abstract void loadBanner(String adContainerName, JSONObject lineItem, Map<String, String> ui, BannerLoadListener listener);
    public abstract void loadInterstitial(String adContainerName, JSONObject lineItem, Map<String, String> ui, InterstitialLoadListener listener);
    public abstract void loadRewarded(String rewardedAdName, JSONObject lineItem, Map<String, String> ui, RewardedLoadListener listener);

    public abstract void setMuted(boolean state);
    public abstract boolean isMuted();

    /**
     * Reads the version from InneractiveAdManager directly, independent of the instance and of
     * initialize.
     */
    public static String getVersion() {
        return InneractiveAdManager.getVersion();
    }
}
