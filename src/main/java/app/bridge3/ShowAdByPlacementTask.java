/*
 * Runnable that stores an Activity and placement id and, when run, calls the facade's
 * showRewardedOrInterstitial with them.
 */
package app.bridge3;

import android.app.Activity;

import com.appsflyer.ad.AdManagerFacade;

class ShowAdByPlacementTask implements Runnable {
    final Activity activity;
    final String placementId;

    ShowAdByPlacementTask(Activity a, String s) {
        activity = a;
        placementId = s;
    }

    @Override
    public void run() {
        // AdDisplay posts this task only after hasRewardedVideo has returned true for the same
        // placement id.
        AdManagerFacade.getInstance().showRewardedOrInterstitial(activity, placementId);
    }
}
