/*
 * Setup callback that pairs a BillingManager with the task to run once connected. On code 0 it
 * marks the manager connected and runs the task. It stores every result code as
 * billingResponseCode, and a disconnect clears connected.
 */
package app.billing2;

import android.util.Log;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;

import strings.StringDecoder;

class BillingSetupListener implements f_2 {
    final BillingManager manager;
    final Runnable onSetupFinished;
    BillingSetupListener(BillingManager manager, Runnable onSetupFinished) {
        this.manager = manager;
        this.onSetupFinished = onSetupFinished;
    }

    @Override
    public void a(h_2 result) {
        int code = result.getResponseCode();
        Log.d(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + code);
        if (code == 0) {
            manager.connected = true;
            if (onSetupFinished != null) {
                // This runs before billingResponseCode is updated, so a task that calls isReady
                // still sees the previous code.
                onSetupFinished.run();
            }
        }
        manager.billingResponseCode = code;
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.connected = false;
    }
}
