/*
 * Sends one SKU-details query of the given type and is itself the w_2 that receives the answer. On
 * code 0 the details are stored through TimeProvider.keep. On any other code every requested SKU
 * goes to manager.listener.onSkuError with that code. Either way the answer is then forwarded to
 * the outer listener, if there is one, so a caller that counts answers gets one per query.
 */
package app.billing2;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.w_2;

import java.util.List;

// Queries the details of a list of SKUs, keeps them in the manager and hands the answer on.
class LoadSkusTask implements Runnable, w_2 {
    final BillingManager manager;
    final List<String> skus;
    final String type;
    final w_2 listener;

    LoadSkusTask(BillingManager manager, List<String> skus, String type, w_2 listener) {
        this.manager = manager;
        this.skus = skus;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.billingClient.a(v_2.newBuilder().setSkusList(skus).setType(type).build(), this);
    }

    @Override
    public void onSkuDetailsResponse(h_2 result, List<u_2> details) {
        if (result.getResponseCode() == 0) {
            TimeProvider.keep(manager, details);
        } else {
            for (String sku : skus) {
                manager.listener.onSkuError(sku, result.getResponseCode());
            }
        }
        if (listener != null) {
            listener.onSkuDetailsResponse(result, details);
        }
    }
}
