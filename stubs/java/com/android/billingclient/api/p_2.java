// Stand-in for Play Billing's Purchase (obfuscated name): read from its JSON
// (orderId, productId, purchaseToken, purchaseTime, purchaseState: 1 = purchased, acknowledged).
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    private final String json;
    private final String signature;
    private final JSONObject fields;

    public p_2(String json, String signature) {
        this.json = json;
        this.signature = signature;
        JSONObject parsed;
        try {
            // Bad JSON gives empty fields here; Play Billing's Purchase constructor throws
            // JSONException.
            parsed = new JSONObject(json);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        this.fields = parsed;
    }

    // The SKUs bought.
    public ArrayList<String> _l() {
        ArrayList<String> skus = new ArrayList<>();
        if (fields.has("productId")) {
            skus.add(fields.optString("productId"));
        }
        return skus;
    }

    // The purchase time.
    public long bm() {
        return fields.optLong("purchaseTime");
    }

    // The purchase state.
    public int Zl() {
        // Returns the raw purchaseState (1 if absent); Play Billing's getPurchaseState maps raw 4
        // to 2 and all else to 1.
        return fields.optInt("purchaseState", 1);
    }

    // Whether it was acknowledged.
    public boolean cm() {
        return fields.optBoolean("acknowledged");
    }

    public String getOriginalJson() {
        return json;
    }

    public String getPurchaseToken() {
        return fields.optString("purchaseToken");
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return fields.optString("orderId");
    }

    // A purchase query's result.
    public static class b_2 {
        private final h_2 result;
        private final List<p_2> purchases;

        public b_2(h_2 result, List<p_2> purchases) {
            this.result = result;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return result.getResponseCode();
        }

        public List<p_2> getPurchasesList() {
            return purchases;
        }
    }
}
