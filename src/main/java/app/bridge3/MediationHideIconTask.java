/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.mediationHideIconAd.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class MediationHideIconTask implements Runnable {
    final String placementId;

    MediationHideIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().mediationHideIconAd(placementId);
    }
}
