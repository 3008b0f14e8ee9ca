/*
 * Keeps one interstitial ad for the process through a singleton. Once an ad unit id is set, loadAd
 * builds an InterstitialAdHolder whose listener forwards SDK events to an optional
 * AdEventListener, tagged with currentPlacement. Failed loads and failed displays schedule a
 * reload on AppState's handler with exponential backoff. Successful loads, displays and closes
 * reset the backoff. Hiding an ad starts loading the next one, so after one successful load call
 * ads keep being requested without further calls.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

import strings.StringDecoder;

import ads.InterstitialAdHolder;

public class InterstitialAdManager {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    /**
     * Set only by showInterstitialAd, so load callbacks report the last shown placement, or ""
     * before any show.
     */
    public static String currentPlacement = "";
    private InterstitialAdHolder interstitialAd;
    /**
     * Epoch milliseconds, stamped on display and again on close; stays 0 until the first display.
     */
    private long lastDisplayTime = 0;
    private AdEventListener listener = null;
    private String adUnitId = "";
    /**
     * Exponent for the backoff delay; it grows by one per scheduled retry and returns to 0 on
     * success.
     */
    private int retryAttempt = 0;

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void updateLastDisplayTime() {
        lastDisplayTime = new Date().getTime();
    }

    public InterstitialAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Does nothing unless an id is set and a live activity is given; every rejection is only
     * logged.
     */
    private void loadAd(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // An id equal to a second decoded constant is also refused, with its own log message.
        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Each accepted call replaces the previous holder; retries and the reload after a close
        // act on whichever holder is current.
        interstitialAd = new InterstitialAdHolder(adUnitId, activity);

        // set listener
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) {
                    listener.onAdLoaded(currentPlacement);
                }
                // Resetting here makes the next failure start again at the shortest delay.
                resetRetry();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.onAdLoadFailed(currentPlacement);
                }
                scheduleRetry();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) {
                    listener.onAdClicked(currentPlacement);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) {
                    listener.onAdDisplayed(currentPlacement);
                }
                // Stamped after the listener runs, so listeners still read the previous display
                // time.
                updateLastDisplayTime();
                resetRetry();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // The next ad starts loading before the listener learns of the close, and the
                // display time is then stamped again with the close time.
                resetRetry();
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }

                // callback if set
                if (listener != null) {
                    listener.onAdClosed(currentPlacement);
                }

                updateLastDisplayTime();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                // Display failures are not reported to the listener; they only trigger a retry.
                scheduleRetry();
            }
        });

        // load ad
        interstitialAd.loadAd();
    }

    // Reloads after an exponentially growing delay, capped at 2^9 seconds
    private void scheduleRetry() {
        // Clamping before the delay is computed caps the wait at 2^9 s. Counts 0 to 9 give 1 s, 2
        // s, 4 s and so on up to 512 s, and every later failure waits 512 000 ms.
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }
        int delay = (int) Math.pow(2, retryAttempt) * 1000;
        AppHelper.getHandler().postDelayed(retryRunnable, delay);
        retryAttempt++;
    }

    /**
     * One shared runnable; posting it while an earlier post is pending queues a second run,
     * because nothing removes pending posts.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    };

    private void resetRetry() {
        retryAttempt = 0;
    }

    /**
     * Skips empty ids and the id already in use; otherwise stores it and loads with AppState's
     * current activity. An id first given through setAdUnitId therefore does not load here.
     */
    public InterstitialAdManager setAdUnitIdAndLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.adUnitId = adUnitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        loadAd(AppHelper.getCurrentActivity());

        return this;
    }

    /**
     * Nothing is shown and nothing is loaded when no ready ad exists; the placement is recorded
     * before showing so display callbacks carry it.
     */
    public void showInterstitialAd(Activity activity, String placement) {
        // if is ready
        if (hasInterstitialAd(placement)) {
            currentPlacement = placement;
            interstitialAd.showWithActivity(activity, placement);
        }
    }

    /**
     * Ready only when a holder exists and reports isReady; the placement does not affect the
     * answer.
     */
    public boolean hasInterstitialAd(String placement) {
        // if interstitial ad is null, return false
        if (interstitialAd == null) {
            return false;
        }
        // if is ready
        if (interstitialAd.isReady()) {
            return true;
        }
        return false;
    }

    public long getLastDisplayTime() {
        return lastDisplayTime;
    }

    public InterstitialAdManager loadWithActivity(Activity activity) {
        loadAd(activity);
        return this;
    }

    public InterstitialAdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }
}
