/*
 * Owns one ad's on-screen state: the AdConfig and FrequencyLimiter that AdManager.parseConfig
 * fills in, a transparent full-screen FrameLayout added to the Activity, the AdContentView placed
 * inside it, and an optional H5AdController panel taken from AdManager on click. show builds or
 * moves the view and counts a show and an impression when the view is first attached. handleClick
 * dispatches by info.type and reports a click, and destroy tears the views down and recycles the
 * panel. Panel events come back through AdPanelCallback, which sends reward and close reports to
 * AdManager.
 */
package ad.h5;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.AppHelper;
import strings.StringDecoder;

/**
 * 广告承载类
 */
public class AdHolder {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * parseConfig updates this object in place on each parse, so the holder sees new values
     * without being replaced.
     */
    AdConfig info;

    /**
     * AdManager.show only displays the ad while canShow is true, and each attach records one show
     * here.
     */
    FrequencyLimiter stats;

    AdContentView adView;

    FrameLayout container;

    /**
     * Taken from AdManager's panel map on the first click of the panel type and cleared by
     * recyclePanel.
     */
    H5AdController panel;

    private Activity activity;

    private final H5AdController.Listener listener = new AdPanelCallback(this);

    /**
     * 页面中展示广告
     * @param activity 当前Activity
     * @param width 广告显示宽度
     * @param height 广告显示高度
     * @param x 广告显示X轴坐标
     * @param y 广告显示Y轴坐标
     */
    public void show(final Activity activity,
                     int width, int height,
                     int x, int y) {
        Log.v(TAG,StringDecoder.decode(new byte[]{}, "")+width+StringDecoder.decode(new byte[]{}, "")+height+StringDecoder.decode(new byte[]{}, "")+x+StringDecoder.decode(new byte[]{}, "")+y);
        // 如果旧的Activity已在结束，直接销毁旧的View
        if (this.activity != null && this.activity.isFinishing()) {
            Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
            destroy();
        }
        this.activity = activity;
        // The container fills the whole content area with a transparent background, so the ad can
        // be placed anywhere by x and y.
        if (container == null) {
            Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
            try {
                container = new FrameLayout(this.activity);
                container.setBackgroundColor(Color.TRANSPARENT);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                this.activity.addContentView(container, params);
            } catch (Exception e) {
                Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        // The view is built once with the first call's size; while it stays attached, later calls
        // only change x and y.
        if (adView == null) {
            adView = new AdContentView(activity,info,width,height);
        }

        // An attached view is only moved, so onAttached, with its show count and impression
        // report, runs once per attach.
        if (adView.getParent() != null) {
            Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
            adView.setX(x);
            adView.setY(y);
        } else {
            Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
            try {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                adView.setX(x);
                adView.setY(y);
                container.addView(adView, params);
                onAttached();
            } catch (Exception e) {
                Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        adView.setOnClickListener(new AdClickListener(this));
    }

    /**
     * Recycles and forgets the panel, so the next panel-type click fetches it from AdManager
     * again.
     */
    public void recyclePanel() {
        if (this.panel != null) {
            this.panel.recycle();
            this.panel = null;
        }
    }

    /**
     * 上报广告奖励
     */
    public void reportReward() {
        AdManager.getInstance().reportReward(this);
    }

    /**
     * 上报广告关闭
     */
    public void reportClose() {
        AdManager.getInstance().reportClose(this);
    }

    /**
     * 暂停广告展示
     */
    public void hidePanel() {
        if (this.panel != null) {
            this.panel.hide();
        }
    }

    /**
     * 销毁广告展示
     */
    public void destroy() {
        // Removes the view and the container from their parents and nulls them, so the next show
        // builds fresh ones; a failure in one step is logged and does not stop the other.
        if (this.adView != null) {
            try {
                if (this.adView.getParent() != null) {
                    ((ViewGroup) this.adView.getParent()).removeView(this.adView);
                }
                this.adView = null;
            } catch (Exception e) {
                Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }
        if (this.container != null) {
            try {
                if (this.container.getParent() != null) {
                    ((ViewGroup) this.container.getParent()).removeView(this.container);
                }
                this.container = null;
            } catch (Exception e) {
                Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }
        recyclePanel();
    }


    /**
     * 展示广告
     */
    public void showPanel() {
        if (this.panel != null) {
            this.panel.show();
        }
    }


    /***
     * 添加View后广告计数回调
     */
    public void onAttached() {
        // Records a show against the frequency limit before reporting the impression to AdManager.
        if (stats != null) {
            stats.recordShow();
        }
        AdManager.getInstance().reportImpression(this);
    }


    /**
     * 处理点击事件
     */
    public void handleClick() {
        // Acts only with a config and only while the Activity from the last show is alive.
        if (info == null) {
            Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            // Three info.type values are handled: one opens info.url, one opens the app store for
            // info.packageName, and one shows the panel; any other type only reports the click.
            if (TextUtils.equals(info.type , StringDecoder.decode(new byte[]{}, ""))) {
                if (!TextUtils.isEmpty(info.url)) {
                    AppHelper.openUrl(activity, info.url);
                }
            } else if (TextUtils.equals(info.type, StringDecoder.decode(new byte[]{}, ""))) {
                if (!TextUtils.isEmpty(info.packageName)) {
                    AppHelper.openAppStore(activity, info.packageName,info.url);
                }
            }else if (TextUtils.equals(info.type, StringDecoder.decode(new byte[]{}, ""))) {
                // On the first click the panel comes from the map that createPanel filled during
                // show, and its view is added full screen and its timer started only if the view
                // has no parent yet.
                if (panel == null) {
                    panel = AdManager.getInstance().getPanels().get(info.id);
                    if (panel != null) {
                        panel.setListener(listener);
                        LinearLayout view = panel.getAdView();
                        if (view != null && view.getParent() == null) {
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT);

                            activity.addContentView(view,params);
                            panel.startTimer();
                        }
                    }
                } else {
                    // Later clicks show the existing panel again and reattach this holder's
                    // listener, which AdPanelCallback.onDismiss clears.
                    panel.show();
                    if (panel.getAdView() != null) {
                        panel.setListener(listener);
                    }
                }
            }
            // The click is reported for every type once the Activity check passes, even when
            // nothing was opened.
            AdManager.getInstance().reportClick(this);
        } else {
            Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
        }
    }

}
