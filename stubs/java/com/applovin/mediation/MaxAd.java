// Stand-in for AppLovin MAX: an ad the stand-in served.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getAdUnitId();

    double getRevenue();

    String getNetworkPlacement();

    MaxAdFormat getFormat();
}
