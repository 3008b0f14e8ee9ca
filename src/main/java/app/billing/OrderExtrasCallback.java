/*
 * For a non-empty response body, passes the product id, the body and the type name of that product
 * in productMap to PurchaseManager.reportResult. A null or empty body is ignored.
 */
package app.billing;

import android.text.TextUtils;

import app.callback.ResponseCallback;
import app.network.Response;

class OrderExtrasCallback implements ResponseCallback {
    final int productId;
    final PurchaseManager purchaseManager;

    OrderExtrasCallback(PurchaseManager payBridge, int i) {
        this.purchaseManager = payBridge;
        this.productId = i;
    }

    @Override
    public void onResponse(Response response) {
        if (!TextUtils.isEmpty(response.body)) {
            PurchaseManager payBridge = this.purchaseManager;
            payBridge.reportResult(this.productId, response.body, payBridge.typeName((model.Response.Article) payBridge.productMap.get(Integer.valueOf(this.productId))));
        }
    }
}
