package app.ads.adapter;

import com.appsflyer.ad.fzCkS5l_box;

class AppsFlyerInterstitialListener implements fzCkS5l_box {
    final AppsFlyerInterstitialAd ad;

    AppsFlyerInterstitialListener(AppsFlyerInterstitialAd ad) { this.ad = ad; }

    @Override
    public void onAdLoaded(String adUnitId) {

    }

    @Override
    public void dYBHnZd_box(String adUnitId) {
        ad.recordImpression();
        if (ad.getListener() != null) {
            ad.getListener().onFailed(ad);
        }
    }

    @Override
    public void onAdClicked(String adUnitId) {
        if (ad.getListener() != null) {
            ad.getListener().onClosed(ad);
        }
    }

    @Override
    public void onAdClosed(String adUnitId) {
        if (ad.getListener() != null) {
            ad.getListener().onLoaded(ad);
        }
    }

    @Override
    public void onAdRewarded(String adUnitId) {

    }

    @Override
    public void WN6GfoY_box(String adUnitId) {

    }
}
