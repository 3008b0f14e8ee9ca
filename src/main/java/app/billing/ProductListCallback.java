package app.billing;

import android.text.TextUtils;

import app.callback.ResponseCallback;
import app.network.Response;

class ProductListCallback implements ResponseCallback {
    final BillingManager billingManager;

    ProductListCallback(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onResponse(Response response) {
        if (!TextUtils.isEmpty(response.body)) {
            this.billingManager.handleProductResponse(response.body);
        }
    }
}
