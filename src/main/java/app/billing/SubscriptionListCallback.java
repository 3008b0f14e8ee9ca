package app.billing;

import android.text.TextUtils;

import app.callback.ResponseCallback;
import app.network.Response;

class SubscriptionListCallback implements ResponseCallback {
    final PurchaseManager purchaseManager;

    SubscriptionListCallback(PurchaseManager payBridge) {
        this.purchaseManager = payBridge;
    }

    @Override
    public void onResponse(Response response) {
        if (!TextUtils.isEmpty(response.body)) {
            this.purchaseManager.handleOrderList(response.body);
        }
    }
}
