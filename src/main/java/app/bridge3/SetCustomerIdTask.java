package app.bridge3;

import com.appsflyer.Q1hFtLk_box;

import common.EventLogger;

class SetCustomerIdTask implements Runnable {

    final String customerUserId;

    SetCustomerIdTask(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    @Override
    public void run() {
        EventLogger.setCustomerId(Q1hFtLk_box.getContext(), customerUserId);
    }
}
