package app.bridge3;

import android.app.Activity;

import com.appsflyer.ad.NwszHUi_box;

class ShowRewardedVideoTask implements Runnable {

    final Activity activity;
    final String placementId;

    ShowRewardedVideoTask(Activity a, String s) {
        activity = a;
        placementId = s;
    }

    @Override
    public void run() {
        NwszHUi_box.d5xJxCr_box().showRewardedVideo(activity, placementId);
    }
}
