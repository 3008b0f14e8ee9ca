/*
 * Reacts to the result of a consume request for the one purchase given at construction. Only
 * response code 0 leads anywhere; any other code leaves processedPurchases, analytics and the
 * listener untouched.
 */
package app.billing2;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.p_2;

// The answer to consuming an in-app purchase: once done, the purchase is recorded, counted and handed on.
class AcknowledgeListener implements j_2 {
    final BillingManager manager;
    final p_2 purchase;

    AcknowledgeListener(BillingManager manager, p_2 purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(h_2 result, String purchaseToken) {
        if (result.getResponseCode() == 0) {
            // The purchase is recorded before the listener call, so onPurchase already finds it in
            // processedPurchases.
            manager.processedPurchases.add(purchase);
            manager.sendPurchaseAnalytics(purchase, d_2.INAPP);
            manager.listener.onPurchase(purchase);
        }
    }
}
