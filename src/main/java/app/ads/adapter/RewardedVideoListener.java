/*
 * Bridges rewarded-video events that the Misc mediation SDK delivers as ShowableAdBase events onto
 * a MiscRewardedVideoAd and its callback.
 */
package app.ads.adapter;

import app.ads.ShowableAdListener;
import app.ads.ShowableAdBase;

class RewardedVideoListener implements ShowableAdListener {
    final MiscRewardedVideoAd ad;

    RewardedVideoListener(MiscRewardedVideoAd ad) { this.ad = ad; }

    @Override
    public void onRewarded(ShowableAdBase showableAd) {
        // Each handler copies the reporting ad's network label onto the wrapper first, so the
        // label is current before the callback runs, and it is copied even when no callback is
        // set.
        ad.setNetwork(showableAd.getNetwork());
        if (ad.getCallback() != null) {
            ad.getCallback().onRewarded(ad);
        }
    }

    @Override
    public void onClosed(ShowableAdBase showableAd) {
        ad.setNetwork(showableAd.getNetwork());
        if (ad.getCallback() != null) {
            ad.getCallback().onClosed(ad);
        }
    }

    @Override
    public void onShown(ShowableAdBase showableAd) {
        ad.setNetwork(showableAd.getNetwork());
        // Only a show records an impression, and it does so whether or not a callback is attached.
        ad.recordImpression();
        if (ad.getCallback() != null) {
            ad.getCallback().onShown(ad);
        }
    }

    @Override
    public void onClicked(ShowableAdBase showableAd) {
        ad.setNetwork(showableAd.getNetwork());
        if (ad.getCallback() != null) {
            ad.getCallback().onClicked(ad);
        }
    }
}
