// Stand-in for AppLovin MAX: an app-open ad unit (see ServedAd).
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

/**
 * Takes no revenue listener, unlike MAX's app-open ad.
 */
public class MaxAppOpenAd {
    private final ServedAd ad;

    public MaxAppOpenAd(String adUnitId, Context context) {
        ad = new ServedAd(adUnitId, MaxAdFormat.APP_OPEN, context);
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

    public void showAd() {
        ad.show(null);
    }
}
