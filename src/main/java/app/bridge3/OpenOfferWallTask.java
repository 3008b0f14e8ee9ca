/*
 * When run, opens the offer wall for a placement through AdManagerFacade, passing on the closeable
 * flag chosen at construction.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class OpenOfferWallTask implements Runnable {
    final String placementId;
    final boolean closeable;

    OpenOfferWallTask(String placementId, boolean closeable) {
        this.placementId = placementId;
        this.closeable = closeable;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().openOfferWall(placementId, closeable);
    }
}
