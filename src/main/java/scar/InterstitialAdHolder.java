/*
 * Pairs an interstitial ad with the load listener and the per-load callback, and owns the single
 * ad listener that is handed to the ad on every load.
 */
package scar;

import com.google.android.gms.ads.InterstitialAd;

import scarcommon.AdLoadListener;

import scarapi.ScarAdLoadCallback;

public class InterstitialAdHolder {

    private InterstitialAd interstitialAd;

    ScarAdLoadCallback callback;

    AdLoadListener loadListener;

    /**
     * Field initializers run before the constructor body, so this listener is built while
     * interstitialAd and loadListener are still null.
     */
    private com.google.android.gms.ads.AdListener adListener = new ScarInterstitialAdListener(this);

    public InterstitialAdHolder(InterstitialAd interstitialAd, AdLoadListener loadListener) {
        this.interstitialAd = interstitialAd;
        this.loadListener = loadListener;
    }

    public com.google.android.gms.ads.AdListener getAdListener() {
        return adListener;
    }

    /**
     * Null until ScarInterstitialAdapter.doLoadAd sets it; each later load replaces it.
     */
    public void setCallback(ScarAdLoadCallback callback) {
        this.callback = callback;
    }
}
