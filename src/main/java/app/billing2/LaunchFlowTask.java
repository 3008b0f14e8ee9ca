/*
 * Runnable that BillingHelper.launchPurchaseFlow posts to the UI thread; it holds a sku, a sku
 * type and an order id and passes them to BillingManager2.verifyPurchase.
 */
package app.billing2;

class LaunchFlowTask implements Runnable {

    final String sku;
    final String skuType;
    final String orderId;

    LaunchFlowTask(String sku, String skuType, String orderId) {
        this.sku = sku;
        this.skuType = skuType;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        BillingManager2.getInstance().verifyPurchase(sku, skuType, orderId);
    }
}
