// Stand-in for AppLovin MAX: the reward a rewarded ad gave.
package com.applovin.mediation;

public interface MaxReward {
}
