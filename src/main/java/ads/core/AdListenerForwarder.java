/*
 * Relays each rewarded-ad callback to whatever rewarded listener AdSourceManager holds when the
 * call arrives. The listener is looked up again on every call, so one set or replaced later still
 * receives events. Closing also resets the owner's rewarded loop counts.
 */
package ads.core;

import app.ads.ShowableAdListener;
import app.ads.ShowableAdBase;

// Forwards ad callbacks to the owner's current listener
class AdListenerForwarder implements ShowableAdListener {
    final AdSourceManager owner;
    AdListenerForwarder(AdSourceManager owner) { this.owner = owner; }
    @Override public void onRewarded(ShowableAdBase adBase) {
        if (owner.getRewardedListener() != null) {
            owner.getRewardedListener().onRewarded(adBase);
        }
    }

    @Override
    public void onClosed(ShowableAdBase adBase) {
        if (owner.getRewardedListener() != null) {
            owner.getRewardedListener().onClosed(adBase);
        }
        // Runs even when no listener is set, so every close clears the rewarded loop counts.
        owner.resetRewardedLoopCounts();
    }

    @Override
    public void onShown(ShowableAdBase adBase) {
        if (owner.getRewardedListener() != null) {
            owner.getRewardedListener().onShown(adBase);
        }
    }

    @Override
    public void onClicked(ShowableAdBase adBase) {
        if (owner.getRewardedListener() != null) {
            owner.getRewardedListener().onClicked(adBase);
        }
    }
}
