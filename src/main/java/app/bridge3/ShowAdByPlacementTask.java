package app.bridge3;

import android.app.Activity;

import com.appsflyer.ad.NwszHUi_box;

class ShowAdByPlacementTask implements Runnable {
    final Activity activity;
    final String placementId;

    ShowAdByPlacementTask(Activity a, String s) {
        activity = a;
        placementId = s;
    }

    @Override
    public void run() {
        NwszHUi_box.d5xJxCr_box().fzCkS5l_box(activity, placementId);
    }
}
