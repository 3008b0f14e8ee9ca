package ads.core;

import com.appsflyer.ad.fzCkS5l_box;

// Forwards banner ad callbacks to the AdManager's event listener
class AdEventForwarder implements fzCkS5l_box {
    final AdManager adManager;

    AdEventForwarder(AdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void WN6GfoY_box(String n) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdShown(n);
        }
    }

    @Override
    public void dYBHnZd_box(String n) {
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
