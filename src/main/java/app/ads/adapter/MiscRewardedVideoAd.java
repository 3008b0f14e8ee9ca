/*
 * Adapts the Misc mediation SDK's static rewarded-video API to ShowableAdBase. A
 * RewardedVideoListener for this instance is registered at construction and again in each show
 * just before the video is requested. Readiness is answered by the SDK directly, and rewards reach
 * this ad's callback through that listener.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import app.ads.ShowableAdBase;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import strings.StringDecoder;

public class MiscRewardedVideoAd extends ShowableAdBase {
    public MiscRewardedVideoAd(Context context, String placementId) {
        super(context, placementId);

        setNetwork(StringDecoder.decode(new byte[]{}, ""));

        MediationMiscSdk.setMiscVideoAdListener(new RewardedVideoListener(this));
    }

    @Override
    public boolean isReadyToShow() {
        return MediationMiscSdk.hasRewardedVideoAd("");
    }

    @Override
    public void show(final Activity activity, final String context) {
        setExtraInfo(context);
        MediationMiscSdk.setMiscVideoAdListener(new RewardedVideoListener(this));
        MediationMiscSdk.showRewardedVideoAd(activity, context);
    }
}
