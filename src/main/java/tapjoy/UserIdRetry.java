/*
 * Polls every 2 s for a stored user id when connect found none, and passes the id to
 * Tapjoy.setUserID once it exists. The shared retryCount makes every run from the eighth onward
 * return at once, so at most seven lookups happen per process.
 */
package tapjoy;

import android.text.TextUtils;

import com.tapjoy.Tapjoy;

import analytics2.SessionPrefs;

class UserIdRetry implements Runnable {
    final TapjoyManager manager;
    UserIdRetry(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        TapjoyManager.retryCount++;
        if (TapjoyManager.retryCount >= 8) return;
        String userId = SessionPrefs.getUid();
        if (!TextUtils.isEmpty(userId)) {
            Tapjoy.setUserID(userId, new UserIdCallback(this));
        } else {
            TapjoyManager.handler.postDelayed(manager.userIdRetry, 2 * 1000);
        }
    }
}
