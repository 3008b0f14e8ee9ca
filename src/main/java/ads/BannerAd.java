/*
 * Banner ad placed into a ViewGroup, reporting its readiness, pause state and size.
 */
package ads;

import android.view.ViewGroup;

public interface BannerAd extends AdBase {
    boolean isReady();
    boolean isPaused();
    void showIn(ViewGroup viewGroup, AdEventListener listener);

    int getAdHeight();

    int getAdWidth();
}
