// Stand-in for AppLovin MAX: a banner view. It loads at once once the SDK is initialised and draws a
// plain grey bar where the banner's creative would be.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final ServedAd ad;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        ad = new ServedAd(adUnitId, MaxAdFormat.BANNER, context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setListener(MaxAdViewAdListener listener) {
        ad.listener = listener;
    }

    public void loadAd() {
        // Loads and calls back before returning; the MAX SDK loads in the background and calls
        // back later.
        ad.load();
    }

    public void startAutoRefresh() {
        Log.i("AppLovinStub", "BANNER " + ad.adUnitId + " auto refresh on");
    }

    public void stopAutoRefresh() {
        Log.i("AppLovinStub", "BANNER " + ad.adUnitId + " auto refresh off");
    }

    public void destroy() {
        ad.listener = null;
        ad.ready = false;
    }
}
