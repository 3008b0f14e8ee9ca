/*
 * Shows a full-size overlay with a mask background over an activity's root view and later fades it
 * out. attachTo must run before fadeOut, since fadeOut does nothing while the view is unset or
 * detached. RemoveViewListener removes the view when the 500 ms fade ends. The single static
 * instance holds only the latest view, so a second attachTo replaces the reference without
 * removing the earlier view.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.game.R;

public class SplashOverlay {
    /**
     * Eager singleton; the lint suppression is there because the instance holds a View, which
     * keeps its activity reachable.
     */
    @SuppressLint("StaticFieldLeak")
    private static SplashOverlay instance = new SplashOverlay();

    View overlayView;

    public static SplashOverlay getInstance() {
        return instance;
    }

    private View createOverlayView(Activity activity) {
        RelativeLayout overlay = new RelativeLayout(activity);
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundResource(R.mipmap.app_launcher_mask);
        return overlay;
    }

    public void fadeOut() {
        if (overlayView != null && overlayView.getParent() != null) {
            overlayView.animate().alpha(0.0f).setDuration(500).setListener(new RemoveViewListener(this)).start();
        }
    }

    public void attachTo(Activity activity, ViewGroup root) {
        overlayView = createOverlayView(activity);
        // FrameLayout roots get a full-size, centred overlay; RelativeLayout roots get full width
        // and content height pinned to the bottom; any other root uses default layout parameters.
        if (root instanceof FrameLayout) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            root.addView(overlayView, flp);
        } else if (root instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(overlayView, rlp);
        } else {
            root.addView(overlayView);
        }
    }
}
