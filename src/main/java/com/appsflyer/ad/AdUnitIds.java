/*
 * Holds ad unit ids as constants, each computed once by StringDecoder.decode when the class is
 * initialized.
 */
package com.appsflyer.ad;

import strings.StringDecoder;

public class AdUnitIds {
    /**
     * Ad-related unit ids for AppLovin MAX platform
     */
    public static final String bannerUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String interstitialUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String rewardUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String appOpenUnitId = StringDecoder.decode(new byte[]{}, "");
    /**
     * The selteRa-prefixed fields form a second set of four ids, one per ad format, matching the
     * first four: banner, interstitial, reward and app open.
     */
    public static final String selteRaBannerUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String selteRaInterstitialUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String selteRaRewardUnitId = StringDecoder.decode(new byte[]{}, "");
    public static final String selteRaAppOpenUnitId = StringDecoder.decode(new byte[]{}, "");
}
