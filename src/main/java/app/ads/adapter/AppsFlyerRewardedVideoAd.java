/*
 * Adapts the AppsFlyer rewarded-video manager singleton to ShowableAdBase in the same way as the
 * interstitial adapter. Readiness comes from the manager, and show stores the extra info, points
 * the manager's listener at this instance and starts playback. Rewards and other manager events
 * flow back through AppsFlyerRewardedListener to this ad's callback.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import app.ads.ShowableAdBase;
import com.appsflyer.ad.RewardedAdManager;
import strings.StringDecoder;

public class AppsFlyerRewardedVideoAd extends ShowableAdBase {
    public AppsFlyerRewardedVideoAd(Context context, String placementId) {
        super(context, placementId);

        setNetwork(StringDecoder.decode(new byte[]{}, ""));

        RewardedAdManager.getInstance().setListener(new AppsFlyerRewardedListener(this));
    }

    @Override
    public boolean isReadyToShow() {
        return RewardedAdManager.getInstance().hasRewardedVideo("");
    }

    @Override
    public void show(final Activity activity, final String context) {
        setExtraInfo(context);
        // the manager has one listener slot: this source takes it for its own show
        RewardedAdManager.getInstance().setListener(new AppsFlyerRewardedListener(this));
        RewardedAdManager.getInstance().showRewardedVideo(activity, context);
    }
}
