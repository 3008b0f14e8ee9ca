// Stand-in for Play Billing's BillingClientStateListener (obfuscated name).
package com.android.billingclient.api;

public interface f_2 {
    // Setup finished.
    void a(h_2 result);

    void onBillingServiceDisconnected();
}
