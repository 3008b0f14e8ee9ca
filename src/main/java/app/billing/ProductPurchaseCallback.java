/*
 * Handles the server's check before buying one SKU. A non-empty reply is parsed as Timestamped and
 * a nonzero error code is logged. A successful reply carrying data starts the billing flow for the
 * stored SKU.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import app.billing2.BillingHelper;
import app.callback.ResponseCallback;
import app.network.ApiResponse;
import app.network.Response;
import strings.StringDecoder;
import com.appsflyer.GsonProvider;

import model.Timestamped;

class ProductPurchaseCallback implements ResponseCallback {
    final String sku;
    final BillingManager billingManager;

    ProductPurchaseCallback(BillingManager billingManager, String str) {
        this.billingManager = billingManager;
        this.sku = str;
    }

    @Override
    public void onResponse(Response response) {
        if (!TextUtils.isEmpty(response.body)) {
            ApiResponse timestamped = (Timestamped) GsonProvider.getGson().fromJson(response.body, Timestamped.class);
            if (timestamped.errorCode != 0) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), timestamped.message);
            } else if (timestamped.data != null) {
                BillingHelper.launchBillingFlow(this.sku);
            }
        }
    }
}
