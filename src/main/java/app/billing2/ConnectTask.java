package app.billing2;

// Runs once the first store connection is set up.
class ConnectTask implements Runnable {
    final BillingManager manager;

    ConnectTask(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.listener.onReady();
    }
}
