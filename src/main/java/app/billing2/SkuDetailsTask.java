/*
 * Builds a query for exactly one SKU, always typed INAPP, and passes it with the given
 * TimeProvider to billingClient.a. That TimeProvider stores details only when it gets code 0 and a
 * non-null list.
 */
package app.billing2;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.v_2;

import java.util.Collections;

// Queries the details of one SKU.
class SkuDetailsTask implements Runnable {
    final BillingManager manager;
    final String sku;
    final TimeProvider listener;

    SkuDetailsTask(BillingManager manager, String sku, TimeProvider listener) {
        this.manager = manager;
        this.sku = sku;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.billingClient.a(v_2.newBuilder().setSkusList(Collections.singletonList(sku))
                .setType(d_2.INAPP).build(), listener);
    }
}
