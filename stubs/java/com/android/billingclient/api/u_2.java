// Stand-in for Play Billing's SkuDetails (obfuscated name): made from the SKU and type the app asked for.
// No store answers here, so every product carries the same stand-in price.
package com.android.billingclient.api;

public class u_2 {
    private final String sku;
    private final String type;

    u_2(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return "$0.99";
    }

    // The description.
    public String im() {
        return sku;
    }

    // The currency code.
    public String lm() {
        return "USD";
    }

    // The price in micros.
    public long km() {
        // Fixed here; Play Billing's SkuDetails reads price, currency and micros from store JSON.
        return 990000L;
    }
}
