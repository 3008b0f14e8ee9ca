/*
 * Runnable that holds a placement id, icon size, position and a flag, and passes them to the
 * facade's adFlyShowIconAd overload that takes no Activity.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class AdFlyShowIconNoActivityTask implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;
    final boolean flag;

    AdFlyShowIconNoActivityTask(String s, int w, int h, int l, int t, boolean b) {
        placementId = s;
        width = w;
        height = h;
        left = l;
        top = t;
        flag = b;
    }

    @Override
    public void run() {
        // The arguments are read from the final fields, so they are fixed at construction time.
        AdManagerFacade.getInstance().adFlyShowIconAd(placementId, width, height, left, top, flag);
    }
}
