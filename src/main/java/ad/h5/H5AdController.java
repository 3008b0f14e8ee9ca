/*
 * Owns one H5AdView for an Activity and passes its events to a single outside Listener. The
 * constructor only builds the view and wires an H5ListenerAdapter, so view events come back here
 * as onClose, remove and onReward. show attaches the view to the Activity's content on first use,
 * makes it visible, reloads the page and restarts the countdown through reset. hide only makes it
 * invisible and stops the timer, and recycle tears everything down.
 */
package ad.h5;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

// 广告控制器只控制广告窗口的开关。真正的启动由H5AdView控制
public class H5AdController {
    private H5AdView adView;
    // 事件监听
    private Listener listener;

    // 这里没有启动，仅仅做准备
    public H5AdController(Activity activity, AdConfig config) {
        if (adView == null) {
            // The Activity is held weakly, so show attaches the view only while that Activity can
            // still be reached.
            activityRef = new WeakReference<>(activity);
            adView = new H5AdView(activity, config);
            adView.setH5Listener(new H5ListenerAdapter(this));
        }
    }

    final void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    final void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    // 移除广告，但继续保留广告记录
    final void remove() {
        if (adView != null) {
            try {
                // Detaching only when a parent exists lets remove run on a view that was hidden,
                // never shown, or already removed.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // 停止定时器
                adView.cancelTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This sits outside the view check, so the listener hears onDismiss even when there was no
        // view to detach.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    // 隐藏广告。仅仅是隐藏。如果想要显示广告，依然可以通过show显示
    public void hide() {
        if (adView != null) {
            adView.setVisibility(View.INVISIBLE);
            adView.cancelTimer();
        }
    }

    // 回收广告实例
    public void recycle() {
        // 移除广告
        remove();
        adView.webView.destroy();

        // 移除事件
        adView.listener = null;
        adView = null;
        listener = null;
    }

    // 显示
    public void show() {
        if (adView != null) {
            // 没有父布局时，添加到Activity的内容视图中
            if (adView.getParent() == null && activityRef != null && activityRef.get() != null) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                activityRef.get().addContentView(adView, params);
            }

            // 可见
            adView.setVisibility(View.VISIBLE);

            // reload
            adView.reload();
            // 定时器
            adView.reset();
        }
    }

    // 启动定時器。广告不会自启动。正常情况下只是做了广告准备，需要手动启动定時器
    public void startTimer() {
        // show already starts a countdown through reset, so this is for starting one without
        // reloading or re-showing.
        if (adView != null) {
            adView.startTimer();
        }
    }

    // 获取内部的广告视图
    public H5AdView getAdView() {
        return adView;
    }

    private WeakReference<Activity> activityRef;

    public interface Listener {
        void onClose();

        void onDismiss();

        void onReward();
    }

    public void setListener(Listener l) {
        this.listener = l;
    }
}
