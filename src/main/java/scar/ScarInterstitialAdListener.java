/*
 * Forwards the interstitial's AdListener events to the InterstitialAdHolder it was built with.
 */
package scar;

import com.google.android.gms.ads.AdListener;

/**
 * Passes the interstitial's load events to the holder's load listener, and a load to the callback
 * when one is set.
 */
class ScarInterstitialAdListener extends AdListener {

    final InterstitialAdHolder holder;

    ScarInterstitialAdListener(InterstitialAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        // loadListener is called without a null check, so it must be set before a load; a failure
        // reaches only loadListener, with a fixed message.
        holder.loadListener.onAdLoaded();
        if (holder.callback != null) {
            holder.callback.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        holder.loadListener.onAdFailedToLoad(errorCode, "SCAR ad failed to load");
    }
}
