// Stand-in for Play Billing's BillingClient (obfuscated name). No store here: setup succeeds, SKU details
// are made from what the app asks for, and a purchase flow ends cancelled, unpaid. Only a test's own call
// (setTestPurchase) makes the next flow end bought; a bought purchase stays owned until it is consumed.
// Answers come on the main thread, as the store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class d_2 {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int DEVELOPER_ERROR = 5;
    static final int ITEM_NOT_OWNED = 8;

    private static p_2 testPurchase;
    // Owned purchases by token, with their SKU type.
    private static final Map<String, Object[]> owned = new LinkedHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private t_2 listener;
    private boolean ready;

    public static a_2 newBuilder(Context context) {
        return new a_2();
    }

    // Makes the next purchase flow end bought with this purchase. For tests only.
    public static void setTestPurchase(p_2 purchase) {
        testPurchase = purchase;
    }

    private static h_2 result(int code) {
        return new h_2(code, code == USER_CANCELED ? "user cancelled, nothing paid" : "");
    }

    /**
     * Always answers OK, for any feature; the library's BillingClient answers
     * FEATURE_NOT_SUPPORTED where the device's store lacks the feature.
     */
    public h_2 isFeatureSupported(String feature) {
        return result(OK);
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    // Starts the connection.
    public void a(f_2 stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.a(result(OK));
        });
    }

    // Launches the purchase flow.
    public h_2 a(Activity activity, g_2 params) {
        // An unconnected client gets DEVELOPER_ERROR here, where the library answers
        // SERVICE_DISCONNECTED.
        if (!ready || params.skuDetails == null) {
            return result(DEVELOPER_ERROR);
        }
        p_2 bought = testPurchase;
        testPurchase = null;
        if (bought == null) {
            main.post(() -> listener.c(result(USER_CANCELED), null));
        } else {
            owned.put(bought.getPurchaseToken(), new Object[]{bought, params.skuDetails.getType()});
            List<p_2> purchases = new ArrayList<>();
            purchases.add(bought);
            main.post(() -> listener.c(result(OK), purchases));
        }
        return result(OK);
    }

    // Acknowledges a purchase.
    public void a(b_2 params, c_2 ackListener) {
        // Neither this nor consume and query checks readiness, so they answer even after
        // endConnection; the library answers SERVICE_DISCONNECTED when not connected.
        int code = owned.containsKey(params.purchaseToken) ? OK : ITEM_NOT_OWNED;
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result(code)));
    }

    // Consumes a purchase: it is owned no more.
    public void a(i_2 params, j_2 consumeListener) {
        int code = owned.remove(params.purchaseToken) != null ? OK : ITEM_NOT_OWNED;
        main.post(() -> consumeListener.onConsumeResponse(result(code), params.purchaseToken));
    }

    // Queries the owned purchases of a SKU type.
    public void a(String skuType, r_2 queryListener) {
        List<q_2> records = new ArrayList<>();
        for (Object[] entry : owned.values()) {
            p_2 purchase = (p_2) entry[0];
            if (skuType.equals(entry[1])) {
                records.add(new q_2(purchase.getOriginalJson(), purchase.getSignature()));
            }
        }
        main.post(() -> queryListener.d(result(OK), records));
    }

    // Queries SKU details.
    public void a(v_2 params, w_2 detailsListener) {
        List<u_2> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new u_2(sku, params.type));
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(result(OK), details));
    }

    public static class a_2 {
        private final d_2 client = new d_2();

        public a_2 enablePendingPurchases() {
            return this;
        }

        // Sets the purchases-updated listener.
        public a_2 a(t_2 purchasesListener) {
            client.listener = purchasesListener;
            return this;
        }

        public d_2 build() {
            return client;
        }
    }
}
