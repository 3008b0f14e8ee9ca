/*
 * Fullscreen ad shown from an Activity, typed to the callback it reports to.
 */
package ads;

import android.app.Activity;

public interface FullscreenAd<XAD extends AdCallback> extends AdBase {
    boolean isAvailable();
    void show(Activity activity, XAD callback);
}
