// Stand-in for Play Billing's ConsumeParams (obfuscated name): the purchase token.
package com.android.billingclient.api;

public class i_2 {
    String purchaseToken;

    public static a_2 newBuilder() {
        return new a_2();
    }

    public static class a_2 {
        private final i_2 params = new i_2();

        // Sets the purchase token.
        public a_2 kc(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public i_2 build() {
            return params;
        }
    }
}
