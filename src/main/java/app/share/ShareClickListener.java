/*
 * Notifies its ShareButton of the click, then shows the button's dialog with the button's share
 * content.
 */
package app.share;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ShareButton owner;

    ShareClickListener(ShareButton shareButton) {
        owner = shareButton;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when CrashGuard flags this listener; any throwable is handed to CrashGuard
        // rather than rethrown.
        if (guard.CrashGuard.isObjectCrashing(this)) {
            return;
        }
        try {
            owner.handleExternalClick(view);
            owner.getDialog().show(owner.getShareContent());
        } catch (Throwable th) {
            guard.CrashGuard.handleThrowable(th, this);
        }
    }
}
