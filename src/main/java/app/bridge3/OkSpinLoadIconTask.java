/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.okSpinLoadIconAd.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class OkSpinLoadIconTask implements Runnable {
    final String placementId;

    OkSpinLoadIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().okSpinLoadIconAd(placementId);
    }
}
