// Stand-in for Google Mobile Ads: a rewarded ad (the API of the SCAR adapters; only held here).
package com.google.android.gms.ads.rewarded;

public class RewardedAd {
}
