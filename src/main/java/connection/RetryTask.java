/*
 * Polls SessionHostLegacy.adIdFound, reposting retryRunnable every 200 ms on AppState's handler.
 * Each tick is counted in the manager's retryCounter, and stopRetry is called once the ID is found
 * or a limit is reached.
 */
package connection;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppState;

class RetryTask implements Runnable {

    final SessionHostLegacy manager;

    RetryTask(SessionHostLegacy manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!manager.adIdFound) {

            manager.retryCounter = manager.retryCounter + 1;

            // From count 15, an Adjust adid also ends the wait; at count 30 polling ends
            // regardless.
            if (manager.retryCounter >= 15) {
                // stop waiting once Adjust has an id or the attempt limit is reached
                if (!TextUtils.isEmpty(Adjust.getAdid())) {
                    manager.stopRetry();
                    return;
                }
                if (manager.retryCounter >= 30) {

                    manager.stopRetry();
                    return;
                }
            }

            AppState.getHandler().postDelayed(manager.retryRunnable, 200);
        } else {
            manager.stopRetry();
        }
    }
}
