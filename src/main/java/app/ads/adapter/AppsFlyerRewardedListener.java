/*
 * Relays AppsFlyer rewarded-video manager events to the AppsFlyerRewardedVideoAd it was built for.
 * Display, click, close and reward reach the ad's callback, and load and load-failure events go no
 * further. Each relay is skipped when the ad has no callback.
 */
package app.ads.adapter;

import com.appsflyer.ad.AdEventListener;

class AppsFlyerRewardedListener implements AdEventListener {
    final AppsFlyerRewardedVideoAd ad;

    AppsFlyerRewardedListener(AppsFlyerRewardedVideoAd ad) { this.ad = ad; }

    @Override
    public void onAdLoaded(String adUnitId) {

    }

    @Override
    public void onAdDisplayed(String adUnitId) {
        // Counted before the callback check, so impressions are recorded with or without a
        // callback.
        ad.recordImpression();
        if (ad.getCallback() != null) {
            ad.getCallback().onShown(ad);
        }
    }

    @Override
    public void onAdClicked(String adUnitId) {
        if (ad.getCallback() != null) {
            ad.getCallback().onClicked(ad);
        }
    }

    @Override
    public void onAdClosed(String adUnitId) {
        if (ad.getCallback() != null) {
            ad.getCallback().onClosed(ad);
        }
    }

    @Override
    public void onAdRewarded(String adUnitId) {
        if (ad.getCallback() != null) {
            ad.getCallback().onRewarded(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId) {

    }
}
