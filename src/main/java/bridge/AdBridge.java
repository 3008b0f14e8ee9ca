/*
 * Forwards the game's ad requests to the single AdManager instance through one shared AdBridge:
 * config parsing, showing an ad, then pausing, resuming or dismissing it by ad code. Ad events go
 * to the BridgeListener passed to setListener.
 */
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

    public void parseConfig(String config) {
        // Below API 21 the config is dropped, so AdManager never sees it on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        AdManager.getInstance().parseConfig(config);
    }

    public void show(Activity activity, String code, int x, int y, int w, int h) {
        // AdManager takes size before position, so show(a, c, 10, 20, 300, 250) passes 300, 250,
        // 10, 20.
        AdManager.getInstance().show(activity, code, w, h, x, y);
    }

    public void pause(String code) {
        AdManager.getInstance().hideAd(code);
    }

    public void resume(String code) {
        AdManager.getInstance().showAd(code);
    }

    public void dismiss(String code) {
        AdManager.getInstance().destroyAd(code);
    }

    // The game's user id, for the H5 ads (the current ones carry no user id).
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setListener(BridgeListener listener) {
        AdManager.getInstance().setCallback(listener);
    }

}
