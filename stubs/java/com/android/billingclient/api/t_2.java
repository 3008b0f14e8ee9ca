// Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated name).
package com.android.billingclient.api;

import java.util.List;

public interface t_2 {
    // Purchases updated (the end of a purchase flow).
    void c(h_2 result, List<p_2> purchases);
}
