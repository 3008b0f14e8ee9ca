/*
 * Runnable that stores an Activity and placement id and, when run, calls the facade's
 * showRewardedVideo with them.
 */
package app.bridge3;

import android.app.Activity;

import com.appsflyer.ad.AdManagerFacade;

class ShowRewardedVideoTask implements Runnable {

    final Activity activity;
    final String placementId;

    ShowRewardedVideoTask(Activity a, String s) {
        activity = a;
        placementId = s;
    }

    @Override
    public void run() {
        // Unlike showRewardedVideoIfReady, AdDisplay posts this task without first checking
        // hasRewardedVideo.
        AdManagerFacade.getInstance().showRewardedVideo(activity, placementId);
    }
}
