/*
 * Shows an interstitial for the Activity and placement it was built with, unless one of two gates
 * stops it first. The sampling gate drops the share of calls above the sample rate. The gap gate
 * drops the call when the last ad was too recent; each refusal is logged before returning.
 */
package app.bridge3;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.ad.AdManagerFacade;
import app.common.AppHelper;
import app.bridge2.SdkFacade;
import ads.core.AdManager;

import java.util.Date;

class ShowInterstitialWithActivityTask implements Runnable {
    final Activity activity;
    final String placementId;

    ShowInterstitialWithActivityTask(Activity a, String s) {
        activity = a;
        placementId = s;
    }

    @Override
    public void run() {

        if (!AppHelper.passesSampling(SdkFacade.getInstance().getSampleRate())) {

            Log.v(AdDisplay.TAG, decode(new byte[]{}, "" ) );

            return;
        }

        // The gap is read in seconds and compared in milliseconds. With a 30-second gap and the
        // last ad 20000 ms ago, 20000 < 30000, so nothing is shown.
        if (new Date().getTime()
                 - AdManager.getInstance().getLastAdTime()
                 < SdkFacade.getInstance().getMinInterstitialGap() * 1000f) {

            Log.v(AdDisplay.TAG, decode(new byte[]{}, "" ) );

            return;
        }

        AdManagerFacade.getInstance().showInterstitialAd(activity, placementId);
    }
}
