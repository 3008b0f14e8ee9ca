// Stand-in for Play Billing's purchase-query listener (obfuscated name).
package com.android.billingclient.api;

import java.util.List;

public interface r_2 {
    void d(h_2 result, List<q_2> purchases);
}
