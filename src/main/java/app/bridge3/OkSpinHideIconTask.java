/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.okSpinHideIconAd.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class OkSpinHideIconTask implements Runnable {
    final String placementId;

    OkSpinHideIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().okSpinHideIconAd(placementId);
    }
}
