/*
 * Receives interstitial events from AdSourceManager and relays them, with the ad's extra info, to
 * AdManager's interstitialListener. When AdManager.interstitialFallback is set, the interstitial
 * stands in for a rewarded video. In that case show and close are also logged with network and
 * extra info, and on close rewardedListener gets onAdRewarded followed by onAdClosed.
 */
package ads.core;

import app.ads.BannerAdBase;
import app.ads.BannerAdListener;

import strings.StringDecoder;

// BannerAdListener for interstitial ads
class InterstitialAdListener implements BannerAdListener {
    final AdManager adManager;

    InterstitialAdListener(AdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void onClosed(BannerAdBase ad) {
        if (adManager.interstitialFallback) {
            adManager.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getNetwork(), ad.getExtraInfo());
            if (adManager.rewardedListener != null) {
                adManager.rewardedListener.onAdRewarded(ad.getExtraInfo());
                adManager.rewardedListener.onAdClosed(ad.getExtraInfo());
            }
        }
        if (adManager.interstitialListener != null) {
            adManager.interstitialListener.onAdClosed(ad.getExtraInfo());
        }
        // Runs after the listeners, whether or not any is set, so the last ad time marks the end
        // of this interstitial.
        adManager.recordAdTime();
    }

    @Override
    public void onShown(BannerAdBase ad) {
        if (adManager.interstitialFallback) {
            adManager.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getNetwork(), ad.getExtraInfo());
        }
        if (adManager.interstitialListener != null) {
            adManager.interstitialListener.onAdDisplayed(ad.getExtraInfo());
        }
        // The show also counts as ad activity, so getLastAdTime reflects a displayed interstitial
        // before it closes.
        adManager.recordAdTime();
    }

    @Override
    public void onClicked(BannerAdBase ad) {
        if (adManager.interstitialListener != null) {
            adManager.interstitialListener.onAdClicked(ad.getExtraInfo());
        }
    }
}
