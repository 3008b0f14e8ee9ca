package app.ads.adapter;

import app.ads.BannerAdListener;
import app.ads.BannerAdBase;

class InterstitialListener implements BannerAdListener {
    final MiscInterstitialAd ad;

    InterstitialListener(MiscInterstitialAd ad) { this.ad = ad; }

    @Override
    public void onLoaded(BannerAdBase bannerAd) {
        ad.setNetwork(bannerAd.getNetwork());
        if (ad.getListener() != null) {
            ad.getListener().onLoaded(ad);
        }
    }

    @Override
    public void onFailed(BannerAdBase bannerAd) {
        ad.setNetwork(bannerAd.getNetwork());
        ad.recordImpression();
        if (ad.getListener() != null) {
            ad.getListener().onFailed(ad);
        }
    }

    @Override
    public void onClosed(BannerAdBase bannerAd) {
        ad.setNetwork(bannerAd.getNetwork());
        if (ad.getListener() != null) {
            ad.getListener().onClosed(ad);
        }
    }
}
