/*
 * Handles the server reply to an acknowledgement request. A non-empty body is parsed as a Holder:
 * a nonzero error code logs the server message, and a zero code records an integer analytics event
 * with value 1.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import app.callback.ResponseCallback;
import app.network.ApiResponse;
import app.network.Response;
import strings.StringDecoder;
import com.appsflyer.GsonProvider;

import model.Holder;

class AckCallback implements ResponseCallback {
    final BillingManager billingManager;

    AckCallback(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onResponse(Response response) {
        // A null or empty body does nothing.
        if (!TextUtils.isEmpty(response.body)) {
            ApiResponse holder = (Holder) GsonProvider.getGson().fromJson(response.body, Holder.class);
            if (holder.errorCode != 0) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), holder.message);
            } else {
                analytics2.SdkFacade.logIntEvent(StringDecoder.decode(new byte[]{}, ""), 1, true);
            }
        }
    }
}
