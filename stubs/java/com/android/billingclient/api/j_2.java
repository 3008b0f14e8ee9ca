// Stand-in for Play Billing's ConsumeResponseListener (obfuscated name).
package com.android.billingclient.api;

public interface j_2 {
    void onConsumeResponse(h_2 result, String purchaseToken);
}
