// Stand-in for Play Billing's SkuDetailsParams (obfuscated name).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class v_2 {
    final List<String> skus = new ArrayList<>();
    String type;

    public static a_2 newBuilder() {
        return new a_2();
    }

    public static class a_2 {
        private final v_2 params = new v_2();

        public a_2 setSkusList(List<String> skus) {
            // Appends to earlier calls; Play Billing's builder replaces the list.
            params.skus.addAll(skus);
            return this;
        }

        public a_2 setType(String type) {
            params.type = type;
            return this;
        }

        public v_2 build() {
            return params;
        }
    }
}
