/*
 * Wraps one BillingManager at a time behind a process-wide singleton. init destroys any earlier
 * manager before making a new one for the Activity, and release drops it, so every query goes to
 * the newest manager. Each getter and action checks for a missing manager first and then answers
 * an empty string, 0 or false, or does nothing. Answers from the manager come back through the
 * PurchaseListener and w_2 methods and go on to BillingHolder.billingListener when one is set.
 */
package app.billing2;

import android.app.Activity;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.w_2;

import java.util.ArrayList;
import java.util.List;

import app.common.Settings2;

// The app's one store session: a BillingManager for the current Activity, whose answers go on to the
// billing listener. Before init it answers with defaults.
public class BillingManager2 implements BillingManager.PurchaseListener, w_2 {
    private static final String TAG = "BillingManager2";
    private static final BillingManager2 instance = new BillingManager2();
    private BillingManager manager;
    /**
     * Number of SKU-detail queries from the latest addSkus call that have not been answered yet.
     */
    private int pendingLoads;

    public static BillingManager2 getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        // Any earlier manager is destroyed and dropped before its replacement exists, so only one
        // is ever held.
        release(activity);
        manager = new BillingManager(activity, this);
    }

    public boolean hasPurchase(String sku) {
        return manager != null && manager.isSubscription(sku);
    }

    public String getPrice(String sku) {
        return manager == null ? "" : manager.getSkuDescription(sku);
    }

    public String getSkuInfo(String sku) {
        return manager == null ? "" : manager.getCurrencyCode(sku);
    }

    public String getSkuState(String sku) {
        return manager == null ? "" : manager.getPrice(sku);
    }

    public long getExpiryTime(String sku) {
        return manager == null ? 0L : manager.getPriceAmountMicros(sku);
    }

    public void restorePurchases() {
        if (manager != null) {
            manager.refreshPurchases();
        }
    }

    // Loads the details of the in-app and subscription SKUs; the listener hears once all are loaded.
    public void addSkus(String[] inApp, String[] subs) {
        if (manager == null) {
            return;
        }
        List<String> inAppSkus = skuList(inApp);
        List<String> subsSkus = skuList(subs);
        // One count per non-empty list, so both lists give 2 and one list gives 1. With both lists
        // empty the count is 0, no query runs and onProductsLoaded is not called from here. A
        // second call while answers are still pending resets the count.
        pendingLoads = (inAppSkus.isEmpty() ? 0 : 1) + (subsSkus.isEmpty() ? 0 : 1);
        if (!inAppSkus.isEmpty()) {
            manager.loadSkus(d_2.INAPP, inAppSkus, this);
        }
        if (!subsSkus.isEmpty()) {
            manager.loadSkus(d_2.SUBS, subsSkus, this);
        }
    }

    /**
     * A null array gives an empty list and null entries are skipped, so {"a", null} gives ["a"].
     */
    private static List<String> skuList(String[] skus) {
        List<String> list = new ArrayList<>();
        if (skus != null) {
            for (String sku : skus) {
                if (sku != null) {
                    list.add(sku);
                }
            }
        }
        return list;
    }

    public void release(Activity activity) {
        if (manager != null) {
            manager.destroy();
            manager = null;
        }
    }

    public boolean isBillingInitSuccess() {
        return manager != null && manager.isReady();
    }

    public void onResume(Activity activity) {
        restorePurchases();
    }

    public void verifyPurchase(String sku, String type, String orderId) {
        if (manager != null) {
            manager.launchSkuFlow(sku, type, orderId);
        }
    }

    @Override
    public void onPurchase(p_2 purchase) {
        // Only the purchase's original JSON and signature go on. With no listener set, the
        // purchase stops here.
        if (BillingHolder.billingListener != null) {
            BillingHolder.billingListener.onPurchaseReceived(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    @Override
    public void onSkuError(String sku, int result) {
        // Failed SKUs are only logged here.
        Settings2.d(TAG, "no details for " + sku + ": " + result);
    }

    @Override
    public void onResponse(int result) {
        if (BillingHolder.billingListener != null) {
            BillingHolder.billingListener.onCode(result);
        }
    }

    @Override
    public void onReady() {
        // Owned purchases are queried as soon as the manager reports that it is ready.
        restorePurchases();
    }

    @Override
    public void onSkuDetailsResponse(h_2 result, List<u_2> details) {
        // Counts down whatever the response code, so failed queries still complete the set. With
        // two loads, the first answer takes 2 to 1 and the second takes 1 to 0 and fires
        // onProductsLoaded. Because the test is <= 0, any extra answer fires it again.
        if (--pendingLoads <= 0 && BillingHolder.billingListener != null) {
            BillingHolder.billingListener.onProductsLoaded();
        }
    }
}
