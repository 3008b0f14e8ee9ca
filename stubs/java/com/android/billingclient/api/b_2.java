// Stand-in for Play Billing's AcknowledgePurchaseParams (obfuscated name): the purchase token.
package com.android.billingclient.api;

public class b_2 {
    String purchaseToken;

    public static a_2 newBuilder() {
        return new a_2();
    }

    public static class a_2 {
        private final b_2 params = new b_2();

        // Sets the purchase token.
        public a_2 kc(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public b_2 build() {
            return params;
        }
    }
}
