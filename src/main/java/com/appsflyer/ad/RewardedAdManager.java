/*
 * Keeps one rewarded ad for the process through a singleton, with the same load, backoff and
 * reload-on-close flow as the interstitial manager. The holder comes from
 * RewardedAdHolder.getInstance, and any exception during loading is printed and swallowed. Granted
 * rewards reach the AdEventListener as onAdRewarded. lastDisplayTime marks an ad that was
 * displayed but not yet closed. When that mark grows older than 45 seconds, hasRewardedVideo
 * clears it and requests a fresh ad.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import strings.StringDecoder;

import ads.rewarded.RewardedAdHolder;

public class RewardedAdManager {
    private static String TAG = "";

    private static final RewardedAdManager INSTANCE = new RewardedAdManager();
    public static String currentPlacement = "";
    private RewardedAdHolder rewardedAd;
    private String adUnitId = "";
    private int retryAttempt = 0;
    /**
     * Nonzero only between a display and its close, in epoch milliseconds.
     */
    private long lastDisplayTime = 0;

    private AdEventListener listener = null;

    static {
        // TAG is assigned after INSTANCE is constructed; the constructor does not use it.
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private RewardedAdManager() {

    }

    private void resetRetry() {
        retryAttempt = 0;
    }

    private void loadAd(Activity activity) {
        // Any exception, for example from obtaining the holder, is printed and the call ends;
        // rewardedAd then keeps its earlier value.
        try {
            if (TextUtils.isEmpty(adUnitId)) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            } else if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            } else if (activity == null || activity.isFinishing()) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            // A new listener is attached on every accepted call, replacing the one set by any
            // earlier call.
            rewardedAd = RewardedAdHolder.getInstance(adUnitId, activity);

            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (listener != null) listener.onAdLoaded(currentPlacement);
                    resetRetry();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    lastDisplayTime = System.currentTimeMillis();

                    if (listener != null) listener.onAdDisplayed(currentPlacement);
                    resetRetry();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Clearing the mark on a normal close keeps the 45-second stale check in
                    // hasRewardedVideo from firing.
                    lastDisplayTime = 0;

                    // callback if set
                    if (listener != null) listener.onAdClosed(currentPlacement);

                    resetRetry();
                    if (rewardedAd != null) {
                        // The next ad loads right after the listener hears of the close, which is
                        // the reverse of the interstitial order.
                        rewardedAd.loadAd();
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    if (listener != null) listener.onAdClicked(currentPlacement);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getMessage());
                    if (listener != null) listener.onAdLoadFailed(currentPlacement);
                    scheduleRetry();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                    scheduleRetry();
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // The reward arrives through its own callback, separate from the close.
                    if (listener != null) listener.onAdRewarded(currentPlacement);
                }

                // Video start and completion are ignored; only the reward callback matters.
                @Override
                public void onRewardedVideoStarted(MaxAd ad) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {

                }

            });

            rewardedAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }

    // Reloads after an exponentially growing delay, capped at 2^9 seconds
    private void scheduleRetry() {
        // Same backoff as the interstitial manager. Counts 0, 1 and 2 give 1000, 2000 and 4000 ms,
        // and the cap holds every later delay at 512 000 ms.
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }
        int delay = (int) Math.pow(2, retryAttempt) * 1000;
        AppHelper.getHandler().postDelayed(retryRunnable, delay);
        retryAttempt++;
    }

    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if(rewardedAd != null) {
                rewardedAd.loadAd();
            }
        }
    };

    /**
     * The branches give the same outcome as the interstitial version: empty or unchanged ids are
     * only logged, and a new id is stored and loaded with the current activity.
     */
    public RewardedAdManager setAdUnitIdAndLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            this.adUnitId = adUnitId;
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            loadAd(AppHelper.getCurrentActivity());
        }
        return this;
    }

    public RewardedAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public RewardedAdManager loadWithActivity(Activity activity) {
        loadAd(activity);
        return this;
    }

    /**
     * Returns whether a rewarded video is ready. If an ad was displayed more than
     * 45 seconds ago without being hidden, a new one is requested.
     */
    public boolean hasRewardedVideo(String placement) {
        if(rewardedAd == null) {
            return false;
        }
        if (rewardedAd.isReady()) {
            return true;
        }
        // Example: an ad displayed at time t and never closed. At t+30 000 this returns false and
        // does nothing. At t+50 000 the age 50 000 exceeds 45 000, so the mark clears and a reload
        // starts, still returning false for this call.
        if (lastDisplayTime > 0) {
            if ((System.currentTimeMillis() - lastDisplayTime) > 45000) {
                lastDisplayTime = 0;
                rewardedAd.loadAd();
            }
        }
        return false;
    }

    /**
     * Tries to open a rewarded video ad for the placement (a.k.a. tag).
     */
    public void showRewardedVideo(Activity activity, String placement) {
        // The readiness check may itself start a reload, as above; the placement is recorded only
        // when an ad is actually shown.
        if (hasRewardedVideo(placement)) {
            currentPlacement = placement;
            rewardedAd.showWithActivity(activity, placement);
        }
    }

    public RewardedAdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }
}
