package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class ShowRewardedVideoTask2 implements Runnable {
    final String placementId;

    ShowRewardedVideoTask2(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().showRewardedVideo(placementId);
    }
}
