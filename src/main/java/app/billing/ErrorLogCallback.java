/*
 * Parses a non-empty server reply as Settings2 and logs its message when the error code is
 * nonzero. A zero code or an empty body produces no output, so the reply is only checked for
 * errors.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import app.callback.ResponseCallback;
import app.network.ApiResponse;
import app.network.Response;
import strings.StringDecoder;
import com.appsflyer.GsonProvider;

import model.Settings2;

class ErrorLogCallback implements ResponseCallback {
    final BillingManager billingManager;

    ErrorLogCallback(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onResponse(Response response) {
        if (!TextUtils.isEmpty(response.body)) {
            ApiResponse settings2 = (Settings2) GsonProvider.getGson().fromJson(response.body, Settings2.class);
            if (settings2.errorCode != 0) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), settings2.message);
            }
        }
    }
}
