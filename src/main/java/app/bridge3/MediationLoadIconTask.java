/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.mediationLoadIconAd.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class MediationLoadIconTask implements Runnable {
    final String placementId;

    MediationLoadIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().mediationLoadIconAd(placementId);
    }
}
