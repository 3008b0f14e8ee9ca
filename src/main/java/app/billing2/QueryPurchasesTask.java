/*
 * Runnable queued by BillingManager.queryPurchasesOfType, whose results go to
 * QueryPurchasesListener.
 */
package app.billing2;

import strings.StringDecoder;

/**
 * Queries for all purchases of a particular type.
 */
class QueryPurchasesTask implements Runnable {

    final String type;
    final BillingManager manager;

    QueryPurchasesTask(BillingManager manager, String type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void run() {
        // For one fixed type, returns without querying if the manager reports the feature
        // unsupported; any other type always queries.
        if (type.equals(StringDecoder.decode(new byte[]{}, "")) && !manager.isSubscriptionSupported()) {
            return;
        }
        manager.billingClient.a(type, new QueryPurchasesListener(this));
    }
}
