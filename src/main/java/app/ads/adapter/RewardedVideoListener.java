package app.ads.adapter;

import app.ads.AdListener2;
import app.ads.ShowableAdBase;

class RewardedVideoListener implements AdListener2 {
    final MiscRewardedVideoAd ad;

    RewardedVideoListener(MiscRewardedVideoAd ad) { this.ad = ad; }

    @Override
    public void onLoaded(ShowableAdBase showableAd) {
        ad.setNetwork(showableAd.getNetwork());
        if (ad.getCallback() != null) {
            ad.getCallback().onLoaded(ad);
        }
    }

    @Override
    public void onFailed(ShowableAdBase showableAd) {
        ad.setNetwork(showableAd.getNetwork());
        if (ad.getCallback() != null) {
            ad.getCallback().onFailed(ad);
        }
    }

    @Override
    public void onShown(ShowableAdBase showableAd) {
        ad.setNetwork(showableAd.getNetwork());
        ad.recordImpression();
        if (ad.getCallback() != null) {
            ad.getCallback().onShown(ad);
        }
    }

    @Override
    public void onClosed(ShowableAdBase showableAd) {
        ad.setNetwork(showableAd.getNetwork());
        if (ad.getCallback() != null) {
            ad.getCallback().onClosed(ad);
        }
    }
}
