/*
 * Static entry points that turn each ad request (interstitial, rewarded video, icon ads for
 * several networks, ads by numeric id) into a Runnable task and post it to AppState.getHandler().
 * Each method writes a verbose log line and then builds the matching task from this package with
 * the caller's arguments unchanged. The AdManagerFacade singleton is called only inside that
 * task's run(), not in the method itself. The one exception is showRewardedVideoIfReady, which
 * asks the facade directly before it posts anything.
 */
package app.bridge3;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppState;
import com.appsflyer.ad.AdManagerFacade;

public class AdDisplay {

    /**
     * Shared log tag for every method in this class; it is set once when the class is initialised.
     */
    static String TAG = decode(new byte[]{}, "" );

    public static void showInterstitialAd(Activity a, String placement_id) {
        Log.v(TAG, decode(new byte[]{}, "" ));

        AppState.getHandler().post(new ShowInterstitialWithActivityTask(a, placement_id));
    }

    /**
     * Returns true only when the facade reports a rewarded video for placement_id and a task has
     * been posted. The event is tracked first, so it is recorded even when the method returns
     * false and nothing is shown.
     */
    public static boolean showRewardedVideoIfReady(Activity a, String placement_id) {
        Log.v(TAG, decode(new byte[]{}, "" ));

        AdManagerFacade.getInstance().trackEvent(placement_id);

        if (AdManagerFacade.getInstance().hasRewardedVideo(placement_id)) {

            // The posted task calls showRewardedOrInterstitial, not showRewardedVideo, so the
            // facade decides what is shown when the task runs.
            AppState.getHandler().post(new ShowAdByPlacementTask(a, placement_id));

            return true;
        }

        return false;
    }

    public static void showRewardedVideo(Activity a, String placement_id) {
        Log.v(TAG, decode(new byte[]{}, "" ));

        AppState.getHandler().post(new ShowRewardedVideoTask(a, placement_id));

    }

    /**
     * The width, height, x and y values are passed through unchanged as the task's width, height,
     * left and top; big becomes the task's flag.
     */
    public static void adFlyShowIconAd(Activity a, String id, int w, int h, int x, int y, boolean big) {
        Log.v(TAG, decode(new byte[]{}, "" ) + id);

        AppState.getHandler().post(new AdFlyShowIconTask(a, id, w, h, x, y, big));
    }

    public static void cashCatShowIconAd(Activity a, String id, int w, int h, int x, int  y) {
        Log.v(TAG, decode(new byte[]{}, "" ) + id);

        AppState.getHandler().post(new CashCatShowIconTask(a , id, w, h, x, y));
    }

    public static void flatAdsShowIconAd(Activity a, String id, int w, int h, int x, int y) {
        Log.v(TAG, decode(new byte[]{}, "" ) + id);

        AppState.getHandler().post(new FlatAdsShowIconTask(a, id, w, h, x, y));
    }

    public static void okSpinShowIconAd(Activity a, String id, int w, int h, int x, int y) {
        Log.v(TAG, decode(new byte[]{}, "" ) + id);

        AppState.getHandler().post(new OkSpinShowIconTask(a ,id, w, h, x, y));
    }

    public static void mediationShowIconAd(Activity a, String id, int w, int h, int x, int y) {
        Log.v(TAG, decode(new byte[]{}, "" ));

        AppState.getHandler().post(new MediationShowIconTask(a ,id, w, h, x, y));
    }

    /**
     * The int id goes to ShowAdByIdTask, which calls the facade's showBannerAd when it runs.
     */
    public static void showAdById(Activity a, int adId) {
        Log.v(TAG, decode(new byte[]{}, "" ));

        AppState.getHandler().post(new ShowAdByIdTask(a, adId));
    }
}
