/*
 * Relays the banner ad SDK's callbacks to the AdManager's shared eventListener, passing the
 * placement string through unchanged. Each callback reads the listener field when it fires rather
 * than caching it, so a listener set later through setEventListener still receives events. While
 * that field is null, each method does nothing.
 */
package ads.core;

import com.appsflyer.ad.AdEventListener;

// Forwards banner ad callbacks to the AdManager's event listener
class AdEventForwarder implements AdEventListener {
    /**
     * Shared with the singleton: AdManager.initBannerAd passes itself here when it registers this
     * forwarder on BannerAd.
     */
    final AdManager adManager;

    AdEventForwarder(AdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void onAdLoadFailed(String placement) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdShown(placement);
        }
    }

    @Override
    public void onAdDisplayed(String placement) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdDisplayed(placement);
        }
    }

    @Override
    public void onAdClicked(String placement) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdClicked(placement);
        }
    }

    @Override
    public void onAdClosed(String placement) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdClosed(placement);
        }
    }

    @Override
    public void onAdLoaded(String placement) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdLoaded(placement);
        }
    }

    @Override
    public void onAdRewarded(String placement) {
        if (adManager.eventListener != null) {
            adManager.eventListener.onAdRewarded(placement);
        }
    }
}
