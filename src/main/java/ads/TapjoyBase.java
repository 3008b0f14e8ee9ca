/*
 * Subclasses supply connect and requestPlacement, while showLoading and hideLoading share one
 * ProgressBar field that brackets a placement request.
 */
package ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.appsflyer.AppState;

// Base of the offer wall: connect and request a placement; a loading indicator over the current
// Activity while a placement is requested (shown and hidden on the main thread, where the callers run).
public abstract class TapjoyBase {
    private ProgressBar loading;

    public abstract void connect();

    public abstract void requestPlacement();

    /**
     * Keeps at most one indicator: it does nothing when one is already shown, when no Activity is
     * current or when that Activity is finishing. The bar is added as an extra content view,
     * centred at its own size.
     */
    public void showLoading() {
        Activity activity = AppState.getCurrentActivity();
        if (loading != null || activity == null || activity.isFinishing()) {
            return;
        }
        loading = new ProgressBar(activity);
        activity.addContentView(loading, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Detaches the bar from whatever parent it ended up in and always clears the field, so a later
     * showLoading can add a fresh one. With nothing shown it only clears the field.
     */
    public void hideLoading() {
        if (loading != null && loading.getParent() != null) {
            ((ViewGroup) loading.getParent()).removeView(loading);
        }
        loading = null;
    }
}
