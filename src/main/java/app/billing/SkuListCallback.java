/*
 * Hands a non-empty response body to BillingManager.handleProductResponse; a null or empty body is
 * dropped.
 */
package app.billing;

import android.text.TextUtils;

import app.callback.ResponseCallback;
import app.network.Response;

class SkuListCallback implements ResponseCallback {
    final BillingManager billingManager;

    SkuListCallback(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onResponse(Response response) {
        if (!TextUtils.isEmpty(response.body)) {
            this.billingManager.handleProductResponse(response.body);
        }
    }
}
