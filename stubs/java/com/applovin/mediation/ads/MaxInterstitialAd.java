// Stand-in for AppLovin MAX: an interstitial ad unit (see ServedAd).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

/**
 * Lacks MAX's setRevenueListener and its no-argument showAd.
 */
public class MaxInterstitialAd {
    private final ServedAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        ad = new ServedAd(adUnitId, MaxAdFormat.INTERSTITIAL, activity);
    }

    public void setListener(MaxAdListener listener) {
        ad.listener = listener;
    }

    public boolean isReady() {
        return ad.ready;
    }

    public void loadAd() {
        ad.load();
    }

    public void showAd(String placement) {
        ad.show(placement);
    }
}
