/*
 * Adapts the Misc mediation SDK's static interstitial API to BannerAdBase. An InterstitialListener
 * for this instance is registered at construction and registered again in each show just before
 * the show call, the same order the AppsFlyer adapters use. Readiness is a direct SDK query.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import app.ads.BannerAdBase;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import strings.StringDecoder;

public class MiscInterstitialAd extends BannerAdBase {
    public MiscInterstitialAd(Context context, String placementId) {
        super(context, placementId);

        setNetwork(StringDecoder.decode(new byte[]{}, ""));

        MediationMiscSdk.setMiscInterstitialAdListener(new InterstitialListener(this));
    }

    @Override
    public boolean isReadyToShow() {
        return MediationMiscSdk.hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String context) {
        setExtraInfo(context);
        MediationMiscSdk.setMiscInterstitialAdListener(new InterstitialListener(this));
        MediationMiscSdk.showInterstitialAd(activity, context);

    }
}
