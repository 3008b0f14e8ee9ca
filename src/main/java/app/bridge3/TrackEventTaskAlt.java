package app.bridge3;

import com.appsflyer.ad.NwszHUi_box;

class TrackEventTaskAlt implements Runnable {

    final String json;

    TrackEventTaskAlt(String json) {
        this.json = json;
    }

    @Override
    public void run() {
        NwszHUi_box.d5xJxCr_box().D9PQZw3_box(json);
    }
}
