// Stand-in for Google Mobile Ads: events of a shown rewarded ad (none is shown here).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
}
