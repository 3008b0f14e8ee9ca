/*
 * Runnable that holds an Activity, placement id, icon width and height, left and top position and
 * a flag, then passes all of them unchanged to the facade's adFlyShowIconAd when run.
 */
package app.bridge3;

import android.app.Activity;

import com.appsflyer.ad.AdManagerFacade;

class AdFlyShowIconTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;
    final boolean flag;

    AdFlyShowIconTask(Activity a, String s, int w, int h, int l, int t, boolean b) {
        activity = a;
        placementId = s;
        width = w;
        height = h;
        left = l;
        top = t;
        flag = b;
    }

    @Override
    public void run() {
        // The Activity is the one captured when AdDisplay built the task, not one looked up when
        // the task runs.
        AdManagerFacade.getInstance().adFlyShowIconAd(activity, placementId, width, height, left, top, flag);
    }
}
