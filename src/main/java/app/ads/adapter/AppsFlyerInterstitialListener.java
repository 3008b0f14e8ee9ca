/*
 * Relays AppsFlyer interstitial manager events to the AppsFlyerInterstitialAd it was built for.
 * Display, click and close reach the ad's listener, and load, reward and load-failure events go no
 * further.
 */
package app.ads.adapter;

import com.appsflyer.ad.AdEventListener;

class AppsFlyerInterstitialListener implements AdEventListener {
    final AppsFlyerInterstitialAd ad;

    AppsFlyerInterstitialListener(AppsFlyerInterstitialAd ad) { this.ad = ad; }

    @Override
    public void onAdLoaded(String adUnitId) {

    }

    @Override
    public void onAdDisplayed(String adUnitId) {
        // The impression is counted before the null check, so it is recorded even when the ad has
        // no listener attached.
        ad.recordImpression();
        if (ad.getListener() != null) {
            ad.getListener().onShown(ad);
        }
    }

    @Override
    public void onAdClicked(String adUnitId) {
        if (ad.getListener() != null) {
            ad.getListener().onClicked(ad);
        }
    }

    @Override
    public void onAdClosed(String adUnitId) {
        if (ad.getListener() != null) {
            ad.getListener().onClosed(ad);
        }
    }

    @Override
    public void onAdRewarded(String adUnitId) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId) {

    }
}
