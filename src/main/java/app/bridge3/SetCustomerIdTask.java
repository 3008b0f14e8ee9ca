package app.bridge3;

import com.appsflyer.Q1hFtLk_box;

import app.common.EventTracker;

class SetCustomerIdTask implements Runnable {

    final String customerUserId;

    SetCustomerIdTask(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    @Override
    public void run() {
        EventTracker.logEvent(Q1hFtLk_box.getContext(), customerUserId);
    }
}
