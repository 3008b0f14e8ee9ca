package ads.core;

import com.appsflyer.ad.AdEventListener;

// Forwards banner ad callbacks to the AdManager's event listener
class AdEventForwarder implements AdEventListener {
    final AdManager adManager;

    AdEventForwarder(AdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void onAdLoadFailed(String n) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdShown(n);
        }
    }

    @Override
    public void onAdDisplayed(String n) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdDisplayed(n);
        }
    }

    @Override
    public void onAdClicked(String n) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdClicked(n);
        }
    }

    @Override
    public void onAdClosed(String n) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdClosed(n);
        }
    }

    @Override
    public void onAdLoaded(String n) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdLoaded(n);
        }
    }

    @Override
    public void onAdRewarded(String n) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdRewarded(n);
        }
    }
}
