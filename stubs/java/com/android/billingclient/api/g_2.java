// Stand-in for Play Billing's BillingFlowParams (obfuscated name).
package com.android.billingclient.api;

public class g_2 {
    u_2 skuDetails;
    String accountId;
    String profileId;

    public static a_2 newBuilder() {
        return new a_2();
    }

    public static class a_2 {
        private final g_2 params = new g_2();

        // The product to buy.
        public a_2 b(u_2 skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        // The obfuscated account id.
        public a_2 mc(String accountId) {
            params.accountId = accountId;
            return this;
        }

        // The obfuscated profile id.
        public a_2 nc(String profileId) {
            params.profileId = profileId;
            return this;
        }

        public g_2 build() {
            return params;
        }
    }
}
