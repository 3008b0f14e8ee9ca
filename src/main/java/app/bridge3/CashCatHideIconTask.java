/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.cashCatHideIconAd.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class CashCatHideIconTask implements Runnable {
    final String placementId;

    CashCatHideIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().cashCatHideIconAd(placementId);
    }
}
