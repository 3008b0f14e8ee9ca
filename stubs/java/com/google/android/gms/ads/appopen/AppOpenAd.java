// Stand-in for Google Mobile Ads: an app-open ad. No ad service here: a load succeeds at once, a show
// reports showed, impression, then dismissed, as if the user closed it (on a finishing activity it fails).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        Log.i("MobileAdsStub", "app open " + adUnitId + " loaded");
        // Calls onAdLoaded before load returns and never calls onAdFailedToLoad, while the SDK
        // answers later, after a network request.
        callback.onAdLoaded(new Served(adUnitId));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }

    private static class Served extends AppOpenAd {
        private final String adUnitId;
        private FullScreenContentCallback callback;

        Served(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            if (activity.isFinishing()) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "activity finishing"));
                return;
            }
            Log.i("MobileAdsStub", "app open " + adUnitId + " shown");
            // All three callbacks run before show returns, while a real ad reports dismissal when
            // the user closes it.
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            }
        }
    }
}
