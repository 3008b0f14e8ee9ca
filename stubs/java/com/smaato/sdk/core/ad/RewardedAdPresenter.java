// Stand-in for the Smaato SDK's rewarded ad presenter and its listener (only used as types here).
package com.smaato.sdk.core.ad;

public interface RewardedAdPresenter extends AdPresenter {
    interface Listener {
    }
}
