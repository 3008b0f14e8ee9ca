/*
 * Thin delegate around one MaxAdView made for an ad unit and activity; every call goes straight to
 * that view, and getView hands out the view itself for adding to a layout.
 */
package rewarded;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

// Wrapper over AppLovin's MaxAdView: the banner view BannerAd moves between activities.
public class AdView {
    private final MaxAdView adView;

    public AdView(String adUnitId, Activity activity) {
        adView = new MaxAdView(adUnitId, activity);
    }

    public void setListener(MaxAdViewAdListener listener) {
        adView.setListener(listener);
    }

    public void loadAd() {
        adView.loadAd();
    }

    public View getView() {
        return adView;
    }

    public void startAutoRefresh() {
        adView.startAutoRefresh();
    }

    public void stopAutoRefresh() {
        adView.stopAutoRefresh();
    }

    // Takes the view off the screen and releases the ad.
    public void recycle() {
        // A view attached nowhere goes straight to destroy.
        if (adView.getParent() != null) {
            ((android.view.ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.destroy();
    }
}
