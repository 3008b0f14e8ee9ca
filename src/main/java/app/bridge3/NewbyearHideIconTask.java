/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.newbyearHideIconAd.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class NewbyearHideIconTask implements Runnable {
    final String placementId;

    NewbyearHideIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().newbyearHideIconAd(placementId);
    }
}
