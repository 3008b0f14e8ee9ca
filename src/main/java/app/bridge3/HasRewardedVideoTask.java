package app.bridge3;

import com.appsflyer.ad.NwszHUi_box;

class HasRewardedVideoTask implements Runnable {

    final String placementId;

    HasRewardedVideoTask(String s) {
        placementId = s;
    }

    @Override
    public void run() {
        NwszHUi_box.d5xJxCr_box().hasRewardedVideo(placementId);
    }
}
