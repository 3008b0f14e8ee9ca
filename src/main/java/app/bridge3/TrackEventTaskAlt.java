/*
 * Runnable with the same effect as TrackEventTask: it passes its JSON string to
 * AdManagerFacade.showRewardedOrInterstitial when run.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class TrackEventTaskAlt implements Runnable {

    final String json;

    TrackEventTaskAlt(String json) {
        this.json = json;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().showRewardedOrInterstitial(json);
    }
}
