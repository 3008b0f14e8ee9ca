package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import app.ads.BannerAdBase;
import com.appsflyer.ad.WN6GfoY_box;
import strings.StringDecoder;

public class AppsFlyerInterstitialAd extends BannerAdBase {
    public AppsFlyerInterstitialAd(Context context, String placementId) {
        super(context, placementId);

        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        WN6GfoY_box.Kacf8ED_box().mk2SMko_box(new AppsFlyerInterstitialListener(this));
    }

    @Override
    public boolean isReadyToShow() {
        return WN6GfoY_box.Kacf8ED_box().hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String context) {
        setExtraInfo(context);
        WN6GfoY_box.Kacf8ED_box().showInterstitialAd(activity, context);
    }
}
