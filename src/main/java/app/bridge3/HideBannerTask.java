/*
 * Runnable that asks AdManagerFacade to hide the banner ad.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class HideBannerTask implements Runnable {

    @Override
    public void run() {
        AdManagerFacade.getInstance().hideBannerAd();
    }
}
