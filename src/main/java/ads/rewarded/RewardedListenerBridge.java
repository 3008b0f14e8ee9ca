/*
 * Receives MAX rewarded-ad lifecycle callbacks for one holder and forwards each to the holder's
 * rewardedListener when it is set, reading the field on every call so a later setListener still
 * applies. onAdDisplayed, onAdClicked, onAdHidden and onUserRewarded also report the ad through
 * AdEventLogger.trackAd after forwarding; load, load-failure, display-failure and video start and
 * completion callbacks are only forwarded.
 */
package ads.rewarded;

import strings.StringDecoder;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import static strings.StringDecoder.decode;

class  RewardedListenerBridge implements MaxRewardedAdListener {
    final RewardedAdHolder owner;
    RewardedListenerBridge(RewardedAdHolder owner) { this.owner = owner; }
    @Override public void onAdLoaded(MaxAd ad) {
        if (owner.rewardedListener != null) owner.rewardedListener.onAdLoaded(ad);
    }

    @Override public void onAdLoadFailed(String s, MaxError maxError) {
        if (owner.rewardedListener != null) owner.rewardedListener.onAdLoadFailed(s, maxError);
    }

    @Override public void onAdDisplayed(MaxAd ad) {
        if (owner.rewardedListener != null) owner.rewardedListener.onAdDisplayed(ad);
        // The app listener runs first, so an exception thrown from it skips this tracking call.
        AdEventLogger.trackAd(decode(new byte[] {}, ""), decode(new byte[] {}, ""), ad);
    }

    @Override public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        if (owner.rewardedListener != null) owner.rewardedListener.onAdDisplayFailed(ad, maxError);
    }

    @Override public void onAdClicked(MaxAd ad) {
        if (owner.rewardedListener != null) owner.rewardedListener.onAdClicked(ad);
        AdEventLogger.trackAd(decode(new byte[] {}, ""), decode(new byte[] {}, ""), ad);
    }

    @Override public void onAdHidden(MaxAd ad) {
        if (owner.rewardedListener != null) owner.rewardedListener.onAdHidden(ad);
        AdEventLogger.trackAd(decode(new byte[] {}, ""), decode(new byte[] {}, ""), ad);
    }
    @Override public void onRewardedVideoStarted(MaxAd ad) {
        if (owner.rewardedListener != null) owner.rewardedListener.onRewardedVideoStarted(ad);
    }

    @Override public void onRewardedVideoCompleted(MaxAd ad) {
        if (owner.rewardedListener != null) owner.rewardedListener.onRewardedVideoCompleted(ad);
    }

    /**
     * Tracked separately from onAdHidden, so a single rewarded view can report both a reward event
     * and a hide event.
     */
    @Override public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
        if (owner.rewardedListener != null) owner.rewardedListener.onUserRewarded(ad, maxReward);
        AdEventLogger.trackAd(decode(new byte[] {}, ""), decode(new byte[] {}, ""), ad);
    }
}
