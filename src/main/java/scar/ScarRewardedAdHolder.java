/*
 * Ties a rewarded ad to its load listener and a per-request callback, and owns one reward callback
 * and one load callback, both constructed with this holder; ScarRewardedLoadCallback reads its
 * loadListener and callback fields.
 */
package scar;

import scarcommon.AdLoadCallback;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import scarapi.ScarAdLoadCallback;

public class ScarRewardedAdHolder {

    private RewardedAd rewardedAd;

    ScarAdLoadCallback callback;

    AdLoadCallback loadListener;

    public ScarRewardedAdHolder(RewardedAd rewardedAd, AdLoadCallback loadListener) {
        this.rewardedAd = rewardedAd;
        this.loadListener = loadListener;
    }

    /**
     * Though written after the constructor, these initializers still run before its body, so both
     * callbacks are built while rewardedAd and loadListener are null.
     */
    private RewardedAdCallback rewardedCallback = new ScarRewardedAdCallback(this);

    private RewardedAdLoadCallback loadCallback = new ScarRewardedLoadCallback(this);

    public RewardedAdCallback getRewardedCallback(){
        return rewardedCallback;
    }

    public RewardedAdLoadCallback getLoadCallback(){
        return loadCallback;
    }

    /**
     * Stays null unless set; ScarRewardedLoadCallback skips it when null.
     */
    public void setCallback(ScarAdLoadCallback callback) {
        this.callback = callback;
    }
}
