/*
 * Adds no behavior of its own; it only keeps its holder, fixed at construction.
 */
package scar;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * The rewarded ad's show callback; it keeps the holder it belongs to.
 */
class ScarRewardedAdCallback extends RewardedAdCallback {

    final ScarRewardedAdHolder holder;

    ScarRewardedAdCallback(ScarRewardedAdHolder holder) {
        this.holder = holder;
    }
}
