/*
 * Runnable that shows an interstitial through AdManagerFacade only after two checks pass: sampling
 * against SdkFacade's sample rate and a minimum gap since AdManager's last ad. Each rejection logs
 * and returns without showing.
 */
package app.bridge3;

import android.util.Log;

import com.appsflyer.ad.AdManagerFacade;

import java.util.Date;

import app.common.AppHelper;
import ads.core.AdManager;
import strings.StringDecoder;
import app.bridge2.SdkFacade;

class ShowInterstitialTask implements Runnable {

    final String overrideCondition;

    ShowInterstitialTask(String overrideCondition) {
        this.overrideCondition = overrideCondition;
    }

    @Override
    public void run() {
        if (!AppHelper.passesSampling(SdkFacade.getInstance().getSampleRate())) {
            Log.v(JsBridge.TAG,
                  StringDecoder.decode(new byte[]{
                  },
                  ""));
            return;
        }

        // The gap is in seconds and is scaled to milliseconds: with a gap of 30 and the last ad
        // 20000 ms ago, 20000 < 30000, so the show is skipped.
        if (new Date().getTime() - AdManager.getInstance().getLastAdTime() < SdkFacade.getInstance().getMinInterstitialGap() *
           1000F) {
            Log.v(JsBridge.TAG,
                  StringDecoder.decode(new byte[]{
                  },
                  ""));
            return;
        }

        AdManagerFacade.getInstance().showInterstitialAd(overrideCondition);
    }
}
