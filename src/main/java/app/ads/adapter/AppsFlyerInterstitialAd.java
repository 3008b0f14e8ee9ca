/*
 * Adapts the AppsFlyer interstitial manager singleton to BannerAdBase. Readiness is a direct query
 * to the manager. Show stores the extra info, points the manager's listener at this instance and
 * hands the activity to the manager. Manager events come back through an
 * AppsFlyerInterstitialListener bound to this instance, which passes them to this ad's own
 * listener.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import app.ads.BannerAdBase;
import com.appsflyer.ad.InterstitialAdManager;
import strings.StringDecoder;

public class AppsFlyerInterstitialAd extends BannerAdBase {
    public AppsFlyerInterstitialAd(Context context, String placementId) {
        super(context, placementId);

        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        InterstitialAdManager.getInstance().setListener(new AppsFlyerInterstitialListener(this));
    }

    @Override
    public boolean isReadyToShow() {
        return InterstitialAdManager.getInstance().hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String context) {
        setExtraInfo(context);
        // the manager has one listener slot: this source takes it for its own show
        InterstitialAdManager.getInstance().setListener(new AppsFlyerInterstitialListener(this));
        InterstitialAdManager.getInstance().showInterstitialAd(activity, context);
    }
}
