/*
 * Receives the reply to a product query and passes any non-empty body to
 * PurchaseManager.handleProductList. Empty replies are dropped.
 */
package app.billing;

import android.text.TextUtils;

import app.callback.ResponseCallback;
import app.network.Response;

class ProductListCallback implements ResponseCallback {
    final PurchaseManager purchaseManager;

    ProductListCallback(PurchaseManager payBridge) {
        this.purchaseManager = payBridge;
    }

    @Override
    public void onResponse(Response response) {
        if (!TextUtils.isEmpty(response.body)) {
            this.purchaseManager.handleProductList(response.body);
        }
    }
}
