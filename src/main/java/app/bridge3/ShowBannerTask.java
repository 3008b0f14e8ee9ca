package app.bridge3;

import com.appsflyer.ad.NwszHUi_box;

class ShowBannerTask implements Runnable {

    final int position;

    ShowBannerTask(int position) {
        this.position = position;
    }

    @Override
    public void run() {
        NwszHUi_box.d5xJxCr_box().showBannerAd(position);
    }
}
