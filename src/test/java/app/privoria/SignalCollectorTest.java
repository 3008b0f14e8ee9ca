/*
 * Checks how SignalCollector gathers query signals for interstitial and rewarded placements into
 * one listener call, and how DispatchGroup counts tasks. The listener records successes as their
 * string and failures with a "failed" prefix, so one list shows both how many callbacks came and
 * of which kind.
 */
package app.privoria;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.DispatchGroup;
import app.signals.SignalsCollectionListener;

@RunWith(RobolectricTestRunner.class)
public class SignalCollectorTest {
    private final List<String> results = new ArrayList<>();
    private final SignalsCollectionListener listener = new SignalsCollectionListener() {
        @Override
        public void onSignalsCollected(String signals) {
            results.add(signals);
        }

        @Override
        public void onSignalsCollectionFailed(String msg) {
            results.add("failed " + msg);
        }
    };

    @Test
    public void twoPlacementsGiveOneCallbackWithBothAndFillTheHolders() throws Exception {
        QueryInfoStore store = new QueryInfoStore();
        // With one interstitial and one rewarded placement, the listener is called once, here
        // before collect returns, with a JSON object keyed by placement.
        new SignalCollector(store).collect(RuntimeEnvironment.getApplication(), new String[]{"i1"}, new String[]{"r1"}, listener);
        assertEquals(1, results.size());
        JSONObject signals = new JSONObject(results.get(0));
        assertEquals(2, signals.length());
        // Each value equals the query in that placement's holder, so collecting also fills the
        // store.
        assertEquals(store.getEntry("i1").getQueryInfo().getQuery(), signals.getString("i1"));
        assertEquals(store.getEntry("r1").getQueryInfo().getQuery(), signals.getString("r1"));
    }

    // What the SDK's failure callback leaves in the store: the holder with its error and no query.
    @Test
    public void failedRequestsGiveTheFailureCallback() {
        QueryInfoStore store = new QueryInfoStore();
        QueryHolder failed = new QueryHolder("i1");
        failed.setError("no fill");
        store.putEntry("i1", failed);
        // With no placements asked for, a holder left in the store with an error still makes
        // collect report failure with that error text.
        new SignalCollector(store).collect(RuntimeEnvironment.getApplication(), new String[0], new String[0], listener);
        assertEquals(List.of("failed no fill"), results);
    }

    @Test
    public void emptyListsFinishAtOnce() {
        // The ads2 variant with empty lists calls back at once with an empty string, not an empty
        // JSON object.
        new ads2.SignalCollector(new ads2.AdSignalRegistry()).collect(RuntimeEnvironment.getApplication(), new String[0], new String[0], listener);
        assertEquals(List.of(""), results);
    }

    @Test
    public void groupRunsItsCallbackOnceWhenTheLastTaskLeaves() {
        DispatchGroup group = new DispatchGroup();
        group.enter();
        group.enter();
        // notify only registers the callback; it runs when the enter count falls back to zero, so
        // the first leave leaves it pending and the second runs it once.
        group.notify(() -> results.add("done"));
        group.leave();
        assertEquals(0, results.size());
        group.leave();
        assertEquals(List.of("done"), results);
    }
}
