/*
 * Receives rewarded video events from AdSourceManager and relays them to
 * AdManager.rewardedListener with each ad's extra info. Show and reward are always logged with the
 * ad's network and extra info, even when no listener is set.
 */
package ads.core;

import app.ads.ShowableAdListener;
import app.ads.ShowableAdBase;

import com.appsflyer.ad.InterstitialAdManager;

import strings.StringDecoder;

// ShowableAdListener for rewarded ads
class RewardedAdListener implements ShowableAdListener {
    final AdManager adManager;

    RewardedAdListener(AdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void onRewarded(ShowableAdBase ad) {
        adManager.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getNetwork(), ad.getExtraInfo());
        if (adManager.rewardedListener != null) {
            adManager.rewardedListener.onAdRewarded(ad.getExtraInfo());
        }
    }

    @Override
    public void onClosed(ShowableAdBase ad) {
        if (adManager.rewardedListener != null) {
            adManager.rewardedListener.onAdClosed(ad.getExtraInfo());
        }
        // Runs on every rewarded close, with or without a listener, so InterstitialAdManager's
        // last display time also moves when a rewarded video ends.
        InterstitialAdManager.getInstance().updateLastDisplayTime();
    }

    @Override
    public void onShown(ShowableAdBase ad) {
        adManager.logEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad.getNetwork(), ad.getExtraInfo());
        if (adManager.rewardedListener != null) {
            adManager.rewardedListener.onAdDisplayed(ad.getExtraInfo());
        }
    }

    @Override
    public void onClicked(ShowableAdBase ad) {
        if (adManager.rewardedListener != null) {
            adManager.rewardedListener.onAdClicked(ad.getExtraInfo());
        }
    }
}
