/*
 * Checks the scar interstitial adapter and the rewarded holder by appending every report to one
 * list and then comparing its order. The reports come from the load listener, the load callbacks
 * and the adapter's message sink (events::add). Query info comes from a real SignalCollector run
 * into a QueryInfoStore. An adapter built with no entry reports the gap instead of loading.
 */
package scar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.privoria.QueryInfoStore;
import app.privoria.SignalCollector;
import app.signals.SignalsCollectionListener;
import scarapi.ScarAdMetadata;
import scarcommon.AdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class ScarAdapterTest {
    private final List<String> events = new ArrayList<>();
    private final AdLoadListener loadListener = new AdLoadListener() {
        @Override
        public void onAdLoaded() {
            events.add("listener loaded");
        }

        @Override
        public void onAdFailedToLoad(int errorCode, String message) {
            events.add("listener failed " + errorCode);
        }
    };

    @Test
    public void interstitialLoadsWithTheCollectedQueryAndShowsOnlyWhenLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QueryInfoStore store = new QueryInfoStore();
        // Only the store's entry for i1 is used afterwards; the listener's results are ignored.
        new SignalCollector(store).collect(activity, new String[]{"i1"}, new String[0], new SignalsCollectionListener() {
            @Override
            public void onSignalsCollected(String signals) {
            }

            @Override
            public void onSignalsCollectionFailed(String msg) {
            }
        });
        ScarAdMetadata meta = new ScarAdMetadata("unit1", "ad1");
        ScarInterstitialAdapter adapter = new ScarInterstitialAdapter(activity, store.getEntry("i1"), meta, events::add, loadListener);
        // Before loadAd, show only reports that unit1 has not loaded.
        adapter.show(activity);
        adapter.loadAd(() -> events.add("callback loaded"));
        // After a load, show adds nothing to the list.
        adapter.show(activity);
        // With no query info the adapter reports it, and neither the listener nor the callback
        // runs.
        new ScarInterstitialAdapter(activity, null, meta, events::add, loadListener).loadAd(() -> events.add("unexpected"));
        assertEquals(List.of("ad unit unit1 has not loaded", "listener loaded", "callback loaded",
                "no query info for ad unit unit1"), events);
    }

    @Test
    public void rewardedLoadEventsReachTheListenerAndTheCallback() {
        ScarRewardedAdHolder holder = new ScarRewardedAdHolder(null, loadListener);
        // The failure reaches the listener even though no callback is set yet.
        holder.getLoadCallback().onRewardedAdFailedToLoad(3);
        holder.setCallback(() -> events.add("callback loaded"));
        holder.getLoadCallback().onRewardedAdLoaded();
        assertEquals(List.of("listener failed 3", "listener loaded", "callback loaded"), events);
    }
}
