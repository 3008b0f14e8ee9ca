// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (obfuscated name).
package com.android.billingclient.api;

public interface c_2 {
    void onAcknowledgePurchaseResponse(h_2 result);
}
