/*
 * Runnable that hands its stored JSON string to AdManagerFacade.showRewardedOrInterstitial when
 * run.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class TrackEventTask implements Runnable {

    final String json;

    TrackEventTask(String json) {
        this.json = json;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().showRewardedOrInterstitial(json);
    }
}
