// Stand-in for Google Mobile Ads: an interstitial ad (the API of the SCAR adapters). No ad service
// here: a load succeeds at once; a show is logged and uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.query.AdInfo;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdInfo info = request.getAdInfo();
        Log.i("MobileAdsStub", "interstitial " + adUnitId + " loaded"
                + (info == null ? "" : " with query " + info.getQueryInfo().getQuery() + " and ad " + info.getAdString()));
        loaded = true;
        // onAdLoaded runs before loadAd returns, whereas Google Mobile Ads reports a load later,
        // after its network request.
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("MobileAdsStub", "interstitial " + adUnitId + " shown");
        loaded = false;
    }
}
