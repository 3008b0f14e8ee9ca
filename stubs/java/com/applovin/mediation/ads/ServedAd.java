// Stand-in for AppLovin MAX: the ad of one ad unit. It loads at once once the SDK is initialised and the
// device is online (else the load fails); a show reports displayed, revenue, the reward for rewarded ads, then hidden, in the
// SDK's order, as if the user watched it to the end and closed it.
package com.applovin.mediation.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

class ServedAd implements MaxAd {
    private static final String TAG = "AppLovinStub";
    private static final double REVENUE = 0.01;

    final String adUnitId;
    final MaxAdFormat format;
    final Context context;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    boolean ready;
    private String placement = "";

    ServedAd(String adUnitId, MaxAdFormat format, Context context) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.context = context;
    }

    /**
     * Answers synchronously, inside loadAd; MAX loads over the network and calls back later.
     */
    void load() {
        if (!AppLovinSdk.getInstance(context).isInitialized()) {
            ready = false;
            Log.i(TAG, format.getDisplayName() + " " + adUnitId + " load failed: sdk not initialized");
            if (listener != null) listener.onAdLoadFailed(adUnitId, new Failure(-1, "sdk not initialized"));
            return;
        }
        NetworkInfo network = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            ready = false;
            Log.i(TAG, format.getDisplayName() + " " + adUnitId + " load failed: no network");
            if (listener != null) listener.onAdLoadFailed(adUnitId, new Failure(-1009, "no network"));
            return;
        }
        ready = true;
        Log.i(TAG, format.getDisplayName() + " " + adUnitId + " loaded");
        if (listener != null) listener.onAdLoaded(this);
    }

    void show(String placement) {
        if (!ready) {
            if (listener != null) listener.onAdDisplayFailed(this, new Failure(-23, "ad not ready"));
            return;
        }
        ready = false;
        this.placement = placement == null ? "" : placement;
        Log.i(TAG, format.getDisplayName() + " " + adUnitId + " shown at " + this.placement);
        // All of these callbacks run inside showAd, before it returns; with the MAX SDK the reward
        // and onAdHidden come only after the user finishes and closes the ad.
        if (listener != null) listener.onAdDisplayed(this);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(this);
        if (listener instanceof MaxRewardedAdListener) {
            MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
            rewarded.onRewardedVideoStarted(this);
            rewarded.onRewardedVideoCompleted(this);
            rewarded.onUserRewarded(this, new MaxReward() { });
        }
        Log.i(TAG, format.getDisplayName() + " " + adUnitId + " closed");
        if (listener != null) listener.onAdHidden(this);
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public double getRevenue() {
        // Every ad reports this fixed revenue and the network AppLovin; in MAX both come from the
        // network that served the ad.
        return REVENUE;
    }

    @Override
    public String getNetworkPlacement() {
        return placement;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    static class Failure implements MaxError {
        private final int code;
        private final String message;

        Failure(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String getAdLoadFailureInfo() {
            return message;
        }
    }
}
