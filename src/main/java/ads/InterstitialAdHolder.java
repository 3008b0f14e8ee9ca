/*
 * Builds one MaxInterstitialAd for the given ad unit and activity when constructed, then passes
 * listener, load, readiness and show calls straight to it. isReady reports whether a loaded ad can
 * be shown now, so callers check it before showWithActivity, which hands MaxInterstitialAd only
 * the placement.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

// Wrapper over AppLovin's MaxInterstitialAd for one ad unit (the interstitial twin of rewarded.RewardedAdHolder).
public class InterstitialAdHolder {
    private final MaxInterstitialAd interstitialAd;

    public InterstitialAdHolder(String adUnitId, Activity activity) {
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
    }

    public void setListener(MaxAdListener listener) {
        interstitialAd.setListener(listener);
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void showWithActivity(Activity activity, String placement) {
        interstitialAd.showAd(placement);
    }
}
