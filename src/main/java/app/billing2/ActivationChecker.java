/*
 * Reacts to the result of acknowledging the one purchase given at construction. Only response code
 * 0 leads on, and analytics are sent with the SUBS type rather than INAPP.
 */
package app.billing2;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.p_2;

// The answer to acknowledging a subscription: once done, the purchase is recorded, counted and handed on.
class ActivationChecker implements c_2 {
    final BillingManager manager;
    final p_2 purchase;

    ActivationChecker(BillingManager manager, p_2 purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(h_2 result) {
        if (result.getResponseCode() == 0) {
            // The purchase is added before the listener hears, so it is already in
            // processedPurchases when onPurchase runs.
            manager.processedPurchases.add(purchase);
            manager.sendPurchaseAnalytics(purchase, d_2.SUBS);
            manager.listener.onPurchase(purchase);
        }
    }
}
