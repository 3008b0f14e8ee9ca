/*
 * Callbacks the ad managers fire for each ad lifecycle event, each passed the current placement
 * string.
 */
package com.appsflyer.ad;

public interface AdEventListener {
    void onAdLoaded(String placement);
    void onAdLoadFailed(String placement);

    void onAdClicked(String placement);

    void onAdDisplayed(String placement);
    void onAdClosed(String placement);

    void onAdRewarded(String placement);

}
