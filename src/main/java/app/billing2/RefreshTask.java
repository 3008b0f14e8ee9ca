/*
 * Runs the in-app query and then the subscription query, one after the other, on whichever thread
 * calls run; it starts no thread of its own.
 */
package app.billing2;

import com.android.billingclient.api.d_2;

// Queries the owned purchases again: in-app ones, then subscriptions.
class RefreshTask implements Runnable {
    final BillingManager manager;

    RefreshTask(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        new QueryPurchasesTask(manager, d_2.INAPP).run();
        new QueryPurchasesTask(manager, d_2.SUBS).run();
    }
}
