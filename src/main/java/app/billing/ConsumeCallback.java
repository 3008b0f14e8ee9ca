/*
 * Handles the server reply to a consume request for one purchase key. A non-empty body is parsed
 * as an Envelope, and a nonzero error code logs the message and stops there. Otherwise an
 * analytics event is recorded and the key is dropped from the billing manager's pending purchases.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import app.callback.ResponseCallback;
import app.network.ApiResponse;
import app.network.Response;
import strings.StringDecoder;
import com.appsflyer.GsonProvider;

import model.Envelope;

class ConsumeCallback implements ResponseCallback {
    final String purchaseKey;
    final BillingManager billingManager;

    ConsumeCallback(BillingManager billingManager, String str) {
        this.billingManager = billingManager;
        this.purchaseKey = str;
    }

    @Override
    public void onResponse(Response response) {
        if (!TextUtils.isEmpty(response.body)) {
            ApiResponse envelope = (Envelope) GsonProvider.getGson().fromJson(response.body, Envelope.class);
            if (envelope.errorCode != 0) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), envelope.message);
                return;
            }
            analytics2.SdkFacade.logIntEvent(StringDecoder.decode(new byte[]{}, ""), 1, true);
            // An empty or null key skips the removal, but the analytics event has already been
            // recorded.
            if (!TextUtils.isEmpty(this.purchaseKey)) {
                this.billingManager.pendingPurchases.remove(this.purchaseKey);
            }
        }
    }
}
