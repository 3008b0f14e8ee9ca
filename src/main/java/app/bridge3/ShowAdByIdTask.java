/*
 * Runnable that stores an Activity and an int ad id and, when run, passes both to the facade's
 * showBannerAd.
 */
package app.bridge3;

import android.app.Activity;

import com.appsflyer.ad.AdManagerFacade;

class ShowAdByIdTask implements Runnable {

    final Activity activity;
    final int adId;

    ShowAdByIdTask(Activity a, int i) {
        activity = a;
        adId = i;
    }

    @Override
    public void run() {
        // The id goes through as an int; there is no placement string here, unlike the other
        // tasks.
        AdManagerFacade.getInstance().showBannerAd(activity, adId);
    }

}
