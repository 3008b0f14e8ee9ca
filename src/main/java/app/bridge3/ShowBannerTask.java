/*
 * Runnable that asks AdManagerFacade to show the banner ad at the stored position value.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class ShowBannerTask implements Runnable {

    final int position;

    ShowBannerTask(int position) {
        this.position = position;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().showBannerAd(position);
    }
}
