/*
 * Receives the reply to a purchase-list query and hands any non-empty body to
 * PurchaseManager.handleOrderList, which parses and forwards the orders.
 */
package app.billing;

import android.text.TextUtils;

import app.callback.ResponseCallback;
import app.network.Response;

class OrderListCallback implements ResponseCallback {
    final PurchaseManager purchaseManager;

    OrderListCallback(PurchaseManager payBridge) {
        this.purchaseManager = payBridge;
    }

    @Override
    public void onResponse(Response response) {
        if (!TextUtils.isEmpty(response.body)) {
            this.purchaseManager.handleOrderList(response.body);
        }
    }
}
