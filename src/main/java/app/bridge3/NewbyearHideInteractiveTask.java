/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.newbyearHideInteractive.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class NewbyearHideInteractiveTask implements Runnable {
    final String placementId;

    NewbyearHideInteractiveTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().newbyearHideInteractive(placementId);
    }
}
