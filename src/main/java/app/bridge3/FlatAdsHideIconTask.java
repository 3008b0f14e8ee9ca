/*
 * Keeps a placement id fixed at construction and, when run, passes it to
 * AdManagerFacade.flatAdsHideIconAd.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class FlatAdsHideIconTask implements Runnable {
    final String placementId;

    FlatAdsHideIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().flatAdsHideIconAd(placementId);
    }
}
