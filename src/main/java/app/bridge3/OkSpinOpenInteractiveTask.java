/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.okSpinOpenInteractive.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class OkSpinOpenInteractiveTask implements Runnable {
    final String placementId;

    OkSpinOpenInteractiveTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().okSpinOpenInteractive(placementId);
    }
}
