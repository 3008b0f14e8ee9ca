/*
 * Carries one placement id and on run asks AdManagerFacade to show a rewarded video for it.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class ShowRewardedVideoNoActivityTask implements Runnable {
    final String placementId;

    ShowRewardedVideoNoActivityTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().showRewardedVideo(placementId);
    }
}
