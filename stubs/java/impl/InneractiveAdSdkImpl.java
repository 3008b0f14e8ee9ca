// Stand-in for the Fyber SDK's implementation behind ads.AdSdk: no Fyber ad network here, so it has no
// adapters, signal or loads; it keeps the mute state.
package impl;

import java.util.Map;

import org.json.JSONObject;

import ads.AdAdapter;
import ads.AdMessageSink;
import ads.AdSdk;
import ads.BannerLoadListener;
import ads.InterstitialLoadListener;
import ads.RewardedLoadListener;

public class InneractiveAdSdkImpl extends AdSdk {
    private boolean muted;

    @Override
    public AdAdapter getAdapterFor(String adType) {
        return null;
    }

    @Override
    public AdAdapter getAdFactory() {
        return null;
    }

    @Override
    public String getSignal(AdMessageSink ignore) {
        return null;
    }

    @Override
    public void loadBanner(String adContainerName, JSONObject lineItem, Map<String, String> ui, BannerLoadListener listener) {
    }

    @Override
    public void loadInterstitial(String adContainerName, JSONObject lineItem, Map<String, String> ui, InterstitialLoadListener listener) {
    }

    @Override
    public void loadRewarded(String rewardedAdName, JSONObject lineItem, Map<String, String> ui, RewardedLoadListener listener) {
    }

    @Override
    public void setMuted(boolean state) {
        muted = state;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }
}
