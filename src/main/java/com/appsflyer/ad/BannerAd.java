/*
 * Manages a single banner AdView held statically and moved between activities. initialize()
 * records the activity and container, starts the first load and sizes the banner from the screen
 * width. show() attaches the view at the bottom of the container or the activity content,
 * detaching it from any earlier parent, and starts auto refresh; hide() detaches it and stops
 * refresh. setAdUnitId() posts a reload that recycles the view and loads a new one, and ad
 * callbacks are forwarded to the AdEventListener with an empty string.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import strings.StringDecoder;

import rewarded.AdView;

public class BannerAd {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final BannerAd INSTANCE = new BannerAd();

    /**
     * Pixel size used for every layout in show(); both stay 0 until initialize() runs.
     */
    private int height;
    private int width;

    public static BannerAd getInstance() {
        return INSTANCE;
    }

    private BannerAd() {}

    private Activity activity = null;
    private ViewGroup container = null;
    /**
     * The activity where the view was last attached; show() compares it with the caller to skip
     * re-attaching.
     */
    private Activity currentActivity = null;
    private AdEventListener listener = null;

    /**
     * True once initialize() has stored a non-null activity; reload() and show() do nothing
     * visible before that.
     */
    private boolean isAvailable() {
        return activity != null;
    }

    private String adUnitId = "";
    private boolean adLoadFailed = false;

    // Shared by all activities; created once and moved between them in show().
    private static AdView adView;

    /**
     * Needs a non-empty unit id other than the one rejected below, and a live activity; otherwise
     * only an error is logged.
     */
    private void loadAd() {

        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // Cleared before the existing-view check, so calling this with a view already present
        // resets the failure flag without loading again.
        adLoadFailed = false;

        // An existing view is kept; reload() nulls it first to force a new view and load.
        if (adView != null) {
            return;
        }

        adView = new AdView(adUnitId, activity);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) {
                    listener.onAdLoaded("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) {
                    listener.onAdClicked("");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) {
                    listener.onAdDisplayed("");
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) {
                    listener.onAdClosed("");
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Makes the next show() call reload() instead of attaching a view with no ad.
                adLoadFailed = true;
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.onAdLoadFailed("");
                }
            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });

        adView.loadAd();
    }

    /**
     * Only stores the id; unlike setAdUnitId it neither validates nor triggers a reload.
     */
    public BannerAd withAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Recycles and drops the shared view, then loads a fresh one only if initialize() has supplied
     * an activity.
     */
    public void reload() {
        if (adView != null) {
            adView.recycle();
            adView = null;
        }

        if (isAvailable()) {
            loadAd();
        }
    }

    public BannerAd setAdUnitId(String adUnitId) {

        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        // An unchanged id is ignored so the current banner is not reloaded needlessly.
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.adUnitId = adUnitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The reload is posted to the AppHelper handler instead of running inside this call.
        AppHelper.getHandler().post(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });

        return this;
    }

    public void initialize(final Activity activity, final ViewGroup container) {
        this.activity = activity;
        currentActivity = activity;
        this.container = container;
        loadAd();

        // For a 1080-pixel-wide screen, height = (int)(1080 / 6.4) = 168.
        width = activity.getResources().getDisplayMetrics().widthPixels;
        // Banner keeps a 6.4:1 width-to-height ratio.
        height = (int) (width/6.4f);
    }

    public void show(Activity activity, int position) {

        // After a failed load this call only starts a new load; the banner appears on a later
        // show().
        if (adLoadFailed) {
            reload();
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (adView != null && isAvailable()) {

            if (adView.getView().getParent() != null) {
                // Same activity and already attached means nothing to do; any other activity first
                // takes the view out of its old parent.
                if (currentActivity.hashCode() == activity.hashCode()) {
                    return;
                }

                View view = adView.getView();
                ((ViewGroup) adView.getView().getParent()).removeView(view);
            }

            if (container != null) {

                // A FrameLayout or RelativeLayout container gets the view at its bottom; any other
                // container type is bypassed and the view is added to the activity's content
                // instead, centred at the bottom.
                if (container instanceof FrameLayout) {
                    FrameLayout.LayoutParams adLayoutParams  = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                    container.addView(adView.getView(), adLayoutParams);
                } else if (container instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(width, height);
                    adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    container.addView(adView.getView(), adLayoutParams);
                } else {
                    FrameLayout.LayoutParams adLayoutParams  = new FrameLayout.LayoutParams(width, height);
                    adLayoutParams.bottomMargin = 0;
                    adLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    activity.addContentView(adView.getView(), adLayoutParams);
                }

            } else {
                FrameLayout.LayoutParams adLayoutParams  = new FrameLayout.LayoutParams(width, height);
                adLayoutParams.bottomMargin = 0;
                adLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                activity.addContentView(adView.getView(), adLayoutParams);
            }

            // Recorded only after a successful attach, so the next show() from this activity
            // returns early.
            currentActivity = activity;
            adView.startAutoRefresh();
        }
    }

    // Takes the banner off the screen and stops its refresh; show() puts it back.
    public void hide() {
        if (adView != null) {
            View view = adView.getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            adView.stopAutoRefresh();
        }
    }

    public BannerAd setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }
}
