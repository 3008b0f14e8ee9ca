/*
 * Runnable that calls the facade's hasRewardedVideo for one stored placement id when run.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class HasRewardedVideoTask implements Runnable {

    final String placementId;

    HasRewardedVideoTask(String s) {
        placementId = s;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().hasRewardedVideo(placementId);
    }
}
