/*
 * Relays banner-style callbacks to the interstitial listener AdSourceManager holds at call time,
 * doing nothing when none is set.
 */
package ads.core;

import app.ads.BannerAdBase;
import app.ads.BannerAdListener;

class EventListenerForwarder implements BannerAdListener {
    final AdSourceManager owner;
    EventListenerForwarder(AdSourceManager owner) { this.owner = owner; }

    @Override
    public void onClosed(BannerAdBase adBase) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onClosed(adBase);
        }
        // The reset is outside the null check, so every close clears the interstitial loop counts,
        // with or without a listener.
        owner.resetInterstitialLoopCounts();
    }

    @Override
    public void onShown(BannerAdBase adBase) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onShown(adBase);
        }
    }

    @Override
    public void onClicked(BannerAdBase adBase) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onClicked(adBase);
        }
    }
}
