/*
 * Singleton that shows an update prompt only when AppState reports a current Activity; otherwise
 * the call does nothing. The dialog is built and shown in a runnable posted through
 * AppState.getHandler, which holds on to the Activity found at call time. The title only decides
 * which set of listener classes is attached; message, force and url are passed to both sets alike.
 */
package app.bridge2;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import app.common.AppHelper;
import com.appsflyer.AppState;

// The app-update dialog on the current Activity: its open button opens the update URL; the other button,
// or cancelling, exits the app when the update is forced and else just closes (cancelled). With a title
// the dialog's own listener set is used.
public class AppUpdateDialog {
    private static final AppUpdateDialog instance = new AppUpdateDialog();
    boolean cancelled;

    public static AppUpdateDialog getInstance() {
        return instance;
    }

    public void show(String message, boolean force, String title, String url) {
        Activity activity = AppState.getCurrentActivity();
        if (activity == null) {
            return;
        }
        AppState.getHandler().post(() -> {
            // Reset on every show, so a flag left by an earlier dialog does not carry over.
            cancelled = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
            if (TextUtils.isEmpty(title)) {
                builder.setPositiveButton(android.R.string.ok, new OpenUrlClickListener(this, activity, message, url))
                        .setNegativeButton(android.R.string.cancel, new ExitClickListener(this, force))
                        .setOnCancelListener(new ExitCancelListener(this, force));
            } else {
                builder.setTitle(title)
                        .setPositiveButton(android.R.string.ok, new OpenUrlDialogClickListener(this, activity, message, url))
                        .setNegativeButton(android.R.string.cancel, new ExitDialogClickListener(this, force))
                        .setOnCancelListener(new ExitDialogCancelListener(this, force));
            }
            builder.show();
        });
    }

    void openUrl(Activity activity, String message, String url) {
        // Delegates to AppHelper.openUrl, which does nothing for an empty url and prints launch
        // failures instead of throwing.
        AppHelper.openUrl(activity, url);
    }
}
