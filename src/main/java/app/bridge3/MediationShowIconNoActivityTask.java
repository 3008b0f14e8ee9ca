/*
 * Holds a placement id and an icon's width, height, left and top, and on run passes them unchanged
 * to AdManagerFacade's mediationShowIconAd. The values are fixed when the task is built.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class MediationShowIconNoActivityTask implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    MediationShowIconNoActivityTask(String placementId, int width, int height, int left, int top) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().mediationShowIconAd(placementId, width, height, left, top);
    }
}
