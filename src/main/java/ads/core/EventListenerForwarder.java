package ads.core;

import app.ads.BannerAdBase;
import app.ads.BannerAdListener;

class EventListenerForwarder implements BannerAdListener {
    final AdManager2 owner;
    EventListenerForwarder(AdManager2 owner) { this.owner = owner; }

    @Override
    public void onLoaded(BannerAdBase adBase) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onLoaded(adBase);
        }
        owner.resetInterstitialLoopCounts();
    }

    @Override
    public void onFailed(BannerAdBase adBase) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onFailed(adBase);
        }
    }

    @Override
    public void onClosed(BannerAdBase adBase) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onClosed(adBase);
        }
    }
}
