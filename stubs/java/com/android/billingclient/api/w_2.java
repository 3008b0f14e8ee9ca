// Stand-in for Play Billing's SkuDetailsResponseListener (obfuscated name).
package com.android.billingclient.api;

import java.util.List;

public interface w_2 {
    void onSkuDetailsResponse(h_2 result, List<u_2> details);
}
