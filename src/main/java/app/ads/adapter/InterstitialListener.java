/*
 * Bridges interstitial events that the Misc mediation SDK reports as BannerAdBase events onto a
 * MiscInterstitialAd. Every event first copies the reporting ad's network label onto the wrapper,
 * so the label is already set when the wrapper's listener is told. A show also records an
 * impression before the listener check.
 */
package app.ads.adapter;

import app.ads.BannerAdListener;
import app.ads.BannerAdBase;

class InterstitialListener implements BannerAdListener {
    final MiscInterstitialAd ad;

    InterstitialListener(MiscInterstitialAd ad) { this.ad = ad; }

    @Override
    public void onClosed(BannerAdBase bannerAd) {
        ad.setNetwork(bannerAd.getNetwork());
        if (ad.getListener() != null) {
            ad.getListener().onClosed(ad);
        }
    }

    @Override
    public void onShown(BannerAdBase bannerAd) {
        ad.setNetwork(bannerAd.getNetwork());
        ad.recordImpression();
        if (ad.getListener() != null) {
            ad.getListener().onShown(ad);
        }
    }

    @Override
    public void onClicked(BannerAdBase bannerAd) {
        ad.setNetwork(bannerAd.getNetwork());
        if (ad.getListener() != null) {
            ad.getListener().onClicked(ad);
        }
    }
}
