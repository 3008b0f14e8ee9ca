package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import app.ads.ShowableAdBase;
import com.appsflyer.ad.lu0rnvD_box;
import strings.StringDecoder;

public class AppsFlyerRewardedVideoAd extends ShowableAdBase {
    public AppsFlyerRewardedVideoAd(Context context, String placementId) {
        super(context, placementId);

        setNetwork(StringDecoder.decode(new byte[]{}, ""));

        lu0rnvD_box.phfWz8c_box().NwszHUi_box(new AppsFlyerRewardedListener(this));
    }

    @Override
    public boolean isReadyToShow() {
        return lu0rnvD_box.phfWz8c_box().hasRewardedVideo("");
    }

    @Override
    public void show(final Activity activity, final String context) {
        setExtraInfo(context);
        lu0rnvD_box.phfWz8c_box().showRewardedVideo(activity, context);
    }
}
