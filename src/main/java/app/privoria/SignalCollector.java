/*
 * Collects query signals for interstitial and rewarded placements. collect enters the dispatch
 * group once per id, starts a QueryInfo generation for each, and registers SignalCollectionTask to
 * run when the group drains. Each request puts its holder into the static store, and the callback
 * fills it before leaving. The task walks every stored holder, including those from earlier calls,
 * and reports a JSON object, an empty string or an error.
 */
package app.privoria;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.dispatch.DispatchGroup;
import app.signals.SignalsCollectionListener;
import app.signals.SignalsCollector;

public class SignalCollector implements SignalsCollector {

    /**
     * Static, so constructing another collector replaces the store seen by every instance and by
     * pending tasks.
     */
    private static QueryInfoStore store;

    public SignalCollector(QueryInfoStore store) {
        this.store = store;
    }

    @Override
    public void collect(Context context, String[] interstitialIds, String[] rewardedIds, SignalsCollectionListener listener) {
        DispatchGroup completion = new DispatchGroup();
        for (final String id : interstitialIds) {
            // Each enter is paired with the single leave made by that request's QueryInfoCallback.
            completion.enter();
            requestQueryInfo(context, id, AdFormat.INTERSTITIAL, completion);
        }

        for (final String id : rewardedIds) {
            completion.enter();
            requestQueryInfo(context, id, AdFormat.REWARDED, completion);
        }

        completion.notify(new SignalCollectionTask(listener));
    }

    private void requestQueryInfo(Context context, String placementId, AdFormat format, DispatchGroup completion) {
        AdRequest request = new AdRequest.Builder().build();
        QueryHolder holder = new QueryHolder(placementId);
        QueryInfoCallback callback = new QueryInfoCallback(holder, completion);
        // An id already in the store is overwritten, so an id listed in both arrays keeps only the
        // rewarded request's holder.
        store.putEntry(placementId, holder);
        QueryInfo.generate(context, format, request, callback);
    }

    private class SignalCollectionTask implements Runnable {

        private SignalsCollectionListener callback;
        public SignalCollectionTask(SignalsCollectionListener callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Map<String, String> outgoing = new HashMap<>();
            String sdkError = null;

            for (Map.Entry<String, QueryHolder> entry : store.getEntries().entrySet()) {
                QueryHolder holder = entry.getValue();
                // A failed holder adds nothing to the output. If several fail, the error kept is
                // the last one met in HashMap iteration order.
                if (holder.getError() != null) {
                    sdkError = holder.getError();
                } else {
                    outgoing.put(holder.getPlacementId(), holder.getQueryString());
                }
            }

            // Any success wins and errors are dropped. For example, two placements where one fails
            // and one succeeds report a one-key JSON object.
            if (outgoing.size() > 0) {
                JSONObject object = new JSONObject(outgoing);
                callback.onSignalsCollected(object.toString());
            } else if (sdkError == null) {
                // With no successes and no errors, as with an empty store, an empty string is
                // reported rather than a failure.
                callback.onSignalsCollected("");
            } else {
                callback.onSignalsCollectionFailed(sdkError);
            }
        }
    }
}
