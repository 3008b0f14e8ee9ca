/*
 * Stores SKU details in manager.skuDetailsMap keyed by SKU. LoadSkusTask uses it through the
 * static keep, and it also acts as a w_2 listener of its own.
 */
package app.billing2;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.w_2;

import java.util.List;

// Takes a SKU-details answer and keeps the details in the manager.
class TimeProvider implements w_2 {
    final BillingManager manager;

    TimeProvider(BillingManager manager) {
        this.manager = manager;
    }

    static void keep(BillingManager manager, List<u_2> details) {
        // Locking the map itself means writes from separate answers never interleave. A SKU seen
        // twice keeps the later detail.
        synchronized (manager.skuDetailsMap) {
            for (u_2 detail : details) {
                manager.skuDetailsMap.put(detail.getSku(), detail);
            }
        }
    }

    @Override
    public void onSkuDetailsResponse(h_2 result, List<u_2> details) {
        // keep needs a non-null list, so a failed or empty answer is dropped here.
        if (result.getResponseCode() == 0 && details != null) {
            keep(manager, details);
        }
    }
}
