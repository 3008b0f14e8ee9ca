/*
 * Forwards each MAX revenue callback to the holder's revenue listener when one is set, then
 * reports the ad via AdEventLogger.trackAd. The field is read per callback, so later
 * setRevenueListener calls still apply.
 */
package ads.rewarded;

import strings.StringDecoder;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import static strings.StringDecoder.decode;

class  RevenueListenerBridge implements MaxAdRevenueListener {
    final RewardedAdHolder owner;
    RevenueListenerBridge(RewardedAdHolder owner) { this.owner = owner; }
    @Override public void onAdRevenuePaid(MaxAd maxAd) {
        if (owner.revenueListener != null) owner.revenueListener.onAdRevenuePaid(maxAd);
        AdEventLogger.trackAd(decode(new byte[] {}, ""), decode(new byte[] {}, ""), maxAd);
    }
}
