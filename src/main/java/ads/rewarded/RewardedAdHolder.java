/*
 * Caches one holder per ad unit ID, obtained only through getInstance because the constructor is
 * private. The constructor attaches two bridge listeners to the wrapped MaxRewardedAd, and they
 * forward callbacks to whatever listeners the caller sets later while adding event logging.
 * Loading, readiness and showing delegate directly to the MaxRewardedAd.
 */
package ads.rewarded;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper delegating to AppLovin's MaxRewardedAd.
 * One instance is maintained per ad unit ID.
 */
public class RewardedAdHolder {

    /**
     * Keyed by ad unit ID; this code only adds entries and never removes them.
     */
    private static final Map<String, RewardedAdHolder> instances = new HashMap<>();

    private MaxRewardedAd rewardedAd;


    private RewardedAdHolder(String adUnitId, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(new RewardedListenerBridge(this));
        rewardedAd.setRevenueListener(new RevenueListenerBridge(this));
    }

    /**
     * The activity argument is not used; the ad is shown with only the placement.
     */
    public void showWithActivity(Activity activity, String placement) {
        showAd(placement);
    }

    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void loadAd() {
        rewardedAd.loadAd();
    }

    MaxRewardedAdListener rewardedListener;
    public void setListener(MaxRewardedAdListener listener) {
           rewardedListener = listener;
    }

    MaxAdRevenueListener revenueListener;
    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void showAd() {
        rewardedAd.showAd();
    }

    /**
     * The activity is used only the first time an ad unit ID is seen; later calls return the
     * cached holder whatever activity they pass.
     */
    public static RewardedAdHolder getInstance(String adUnitId, Activity activity) {
        RewardedAdHolder instance = instances.get(adUnitId);
        if (instance != null) return instance;
        RewardedAdHolder newInstance = new RewardedAdHolder(adUnitId, activity);
        instances.put(adUnitId, newInstance);
        return newInstance;
    }
    public void showAd(String placement) {
        rewardedAd.showAd(placement);
    }
}
