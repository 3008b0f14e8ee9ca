/*
 * Single-method callback that receives the placement string when an ad is displayed.
 */
package com.appsflyer.ad;

public interface DisplayCallback {
    void onDisplay(String placement);
}
