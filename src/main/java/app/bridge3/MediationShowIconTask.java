/*
 * Runnable that stores an Activity, placement id, icon size and position, and passes them
 * unchanged to the facade's mediationShowIconAd when run.
 */
package app.bridge3;

import android.app.Activity;

import com.appsflyer.ad.AdManagerFacade;

class MediationShowIconTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    MediationShowIconTask(Activity a, String s, int w, int h, int l, int t) {
        activity = a;
        placementId = s;
        width = w;
        height = h;
        left = l;
        top = t;
    }

    @Override
    public void run() {
        // The facade singleton is fetched here at run time rather than captured in the
        // constructor.
        AdManagerFacade.getInstance().mediationShowIconAd(activity, placementId, width, height, left, top);
    }
}
