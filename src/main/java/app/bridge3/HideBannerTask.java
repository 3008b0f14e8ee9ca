package app.bridge3;

import com.appsflyer.ad.NwszHUi_box;

class HideBannerTask implements Runnable {

    @Override
    public void run() {
        NwszHUi_box.d5xJxCr_box().VzskmTR_box();
    }
}
