package app.ads.adapter;

import com.appsflyer.ad.fzCkS5l_box;

class AppsFlyerRewardedListener implements fzCkS5l_box {
    final AppsFlyerRewardedVideoAd ad;

    AppsFlyerRewardedListener(AppsFlyerRewardedVideoAd ad) { this.ad = ad; }

    @Override
    public void onAdLoaded(String adUnitId) {

    }

    @Override
    public void dYBHnZd_box(String adUnitId) {
        ad.recordImpression();
        if (ad.getCallback() != null) {
            ad.getCallback().onShown(ad);
        }
    }

    @Override
    public void onAdClicked(String adUnitId) {
        if (ad.getCallback() != null) {
            ad.getCallback().onClosed(ad);
        }
    }

    @Override
    public void onAdClosed(String adUnitId) {
        if (ad.getCallback() != null) {
            ad.getCallback().onFailed(ad);
        }
    }

    @Override
    public void onAdRewarded(String adUnitId) {
        if (ad.getCallback() != null) {
            ad.getCallback().onLoaded(ad);
        }
    }

    @Override
    public void WN6GfoY_box(String adUnitId) {

    }
}
