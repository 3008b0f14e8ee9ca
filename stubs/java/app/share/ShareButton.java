// Stand-in for the Facebook share button: a Button whose click (ShareClickListener, guarded by
// guard.CrashGuard) opens the share dialog with the button's share content.
package app.share;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class ShareButton extends Button {
    private static final String TAG = "ShareButton";
    private Object shareContent;

    public ShareButton(Context context) {
        super(context);
        setText("Share");
        setOnClickListener(new ShareClickListener(this));
    }

    public void setShareContent(Object content) {
        shareContent = content;
    }

    Object getShareContent() {
        return shareContent;
    }

    void handleExternalClick(View view) {
        Log.i(TAG, "share clicked");
    }

    Dialog getDialog() {
        return new Dialog(getContext());
    }

    // The share dialog: shows what is shared.
    static class Dialog {
        private final Context context;

        Dialog(Context context) {
            this.context = context;
        }

        void show(Object content) {
            Log.i(TAG, "share dialog: " + content);
            new AlertDialog.Builder(context).setTitle("Share").setMessage(String.valueOf(content)).show();
        }
    }
}
