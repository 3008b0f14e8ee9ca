/*
 * Receives the install referrer service's connection result for ReferrerManager: on success it
 * reads the referrer details and passes a non-empty referrer to handleReferrer, and in every case
 * it closes the connection. On disconnect it either calls init again at once or schedules
 * RetryInit on the shared handler, counting attempts in ReferrerManager's static counter.
 */
package app.referrer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import strings.StringDecoder;

class ReferrerStateListener implements InstallReferrerStateListener {
    final Context context;
    final ReferrerManager manager;

    ReferrerStateListener(ReferrerManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // In the install referrer library, 0 is the OK response; 1 and 2 are only logged below.
        if (responseCode == 0) {
            Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
            try {
                ReferrerDetails referrerDetails = this.manager.client.getInstallReferrer();
                // A referrer is used only if at least one of its timestamps is positive.
                if (referrerDetails.getInstallBeginTimestampSeconds() > 0 || referrerDetails.getReferrerClickTimestampSeconds() > 0) {
                    String installReferrer = referrerDetails.getInstallReferrer();
                    Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + installReferrer);
                    if (!TextUtils.isEmpty(installReferrer)) {
                        this.manager.handleReferrer(this.context.getApplicationContext(), installReferrer);
                        // Set only after handleReferrer returns, so an exception thrown from it
                        // leaves the flag false.
                        ReferrerManager.referrerHandled = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (responseCode == 1) {
            Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        } else if (responseCode == 2) {
            Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        }
        // The connection is ended after each setup result, whether or not it succeeded.
        if (this.manager.client != null) {
            this.manager.client.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        if (this.manager.client != null) {
            this.manager.client.endConnection();
        }
        // Reconnect at once while no referrer is stored yet, otherwise retry later until the limit
        if (ReferrerManager.referrerHandled || ReferrerManager.retryCount >= 100) {
            // Example: after 100 immediate reconnects the counter is 100; each later disconnect
            // raises it and posts a retry for counts 101 to 119, and at 120 the pending task is
            // cancelled and retries stop.
            ReferrerManager.retryCount++;
            if (ReferrerManager.retryCount >= 120) {
                if (this.manager.runnable != null) {
                    ReferrerManager.handler.removeCallbacks(this.manager.runnable);
                    this.manager.runnable = null;
                }
                return;
            }
            if (this.manager.runnable == null) {
                this.manager.runnable = new RetryInit(this);
            }
            // 180000 ms is three minutes between delayed attempts.
            ReferrerManager.handler.postDelayed(this.manager.runnable, 180000);
            return;
        }
        // Counts immediate reconnects as well, so at most 100 happen before the delayed path takes
        // over.
        ReferrerManager.retryCount++;
        this.manager.init(this.context.getApplicationContext());
    }
}
