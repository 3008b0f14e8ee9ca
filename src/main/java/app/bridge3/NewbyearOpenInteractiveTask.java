/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.newbyearOpenInteractive.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class NewbyearOpenInteractiveTask implements Runnable {
    final String placementId;

    NewbyearOpenInteractiveTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().newbyearOpenInteractive(placementId);
    }
}
