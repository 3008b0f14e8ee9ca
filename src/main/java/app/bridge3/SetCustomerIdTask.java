/*
 * Runnable that passes its stored string to EventTracker.logEvent with the AppState context.
 */
package app.bridge3;

import com.appsflyer.AppState;

import app.common.EventTracker;

class SetCustomerIdTask implements Runnable {

    final String customerUserId;

    SetCustomerIdTask(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    @Override
    public void run() {
        EventTracker.logEvent(AppState.getContext(), customerUserId);
    }
}
