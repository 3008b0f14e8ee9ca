/*
 * Forwards rewarded ad load results to the listeners held by a ScarRewardedAdHolder.
 */
package scar;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class ScarRewardedLoadCallback extends RewardedAdLoadCallback {

    final ScarRewardedAdHolder holder;

    ScarRewardedLoadCallback(ScarRewardedAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        // Failures reach only loadListener, with the raw error code and a fixed message; the
        // per-request callback is not notified.
        holder.loadListener.onAdFailedToLoad(errorCode, "SCAR ad failed to show");
    }

    @Override
    public void onRewardedAdLoaded() {
        // loadListener is always told first; the callback follows only if setCallback supplied
        // one.
        holder.loadListener.onAdLoaded();
        if (holder.callback != null) {
            holder.callback.onAdLoaded();
        }
    }
}
