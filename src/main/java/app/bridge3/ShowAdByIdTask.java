package app.bridge3;

import android.app.Activity;

import com.appsflyer.ad.NwszHUi_box;

class ShowAdByIdTask implements Runnable {

    final Activity activity;
    final int adId;

    ShowAdByIdTask(Activity a, int i) {
        activity = a;
        adId = i;
    }

    @Override
    public void run() {
        NwszHUi_box.d5xJxCr_box().fzCkS5l_box(activity, adId);
    }

}
