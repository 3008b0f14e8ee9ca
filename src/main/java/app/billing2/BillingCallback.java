/*
 * BillingManager2 calls it through BillingHolder.billingListener for loaded products, response
 * codes and received purchases.
 */
package app.billing2;

// What the store side tells the billing manager.
public interface BillingCallback {
    void onProductsLoaded();

    void onCode(int code);

    void onPurchaseReceived(String json, String signature);

    void onPurchaseMessage(String json);
}
