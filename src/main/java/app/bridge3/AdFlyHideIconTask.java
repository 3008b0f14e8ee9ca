/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.adFlyHideIconAd.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class AdFlyHideIconTask implements Runnable {
    final String placementId;

    AdFlyHideIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().adFlyHideIconAd(placementId);
    }
}
