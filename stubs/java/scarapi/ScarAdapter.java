// Stand-in for the Unity SCAR API: an ad adapter that loads with a callback and shows in an Activity.
package scarapi;

import android.app.Activity;

public interface ScarAdapter {
    void loadAd(ScarAdLoadCallback callback);

    void show(Activity activity);
}
