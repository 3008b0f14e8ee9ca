// Stand-in for Play Billing's purchase record as a purchase query returns it (obfuscated name).
package com.android.billingclient.api;

public class q_2 {
    private final String json;
    private final String signature;

    q_2(String json, String signature) {
        this.json = json;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return json;
    }

    public String getSignature() {
        return signature;
    }
}
