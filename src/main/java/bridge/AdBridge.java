package bridge;

import ad.h5.AdManager;

import android.app.Activity;
import android.os.Build;

public class AdBridge {
    private static final AdBridge instance = new AdBridge();

    private String userId;

    private AdBridge() {
    }

    public static AdBridge getInstance() {
        return instance;
    }

    public void reportEvent(String params) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        AdManager.getInstance().parseConfig(params);
    }

    public void show(Activity activity, String params, int x, int y, int w, int h) {
        AdManager.getInstance().show(activity, params, w, h, x, y);
    }

    public void pause(String params) {
        AdManager.getInstance().hideAd(params);
    }

    public void resume(String params) {
        AdManager.getInstance().showAd(params);
    }

    public void dismiss(String params) {
        AdManager.getInstance().destroyAd(params);
    }

    // The game's user id, for the H5 ads (the current ones carry no user id).
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setListener(BridgeListener listener) {
        AdManager.getInstance().setCallback(listener);
    }

}
