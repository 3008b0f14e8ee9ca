/*
 * Starts one query-info request per interstitial and rewarded placement, registers each AdSignal
 * in the shared registry under its placement id, and waits on a DispatchGroup. Each request enters
 * the group before it starts and its SignalCallback leaves it, so CollectSignalsTask runs once
 * every callback has reported. That task folds the registry into a placement-to-query JSON object,
 * or reports an error when no query succeeded.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.signals.SignalsCollectionListener;
import app.signals.SignalsCollector;
import app.dispatch.DispatchGroup;

public class SignalCollector implements SignalsCollector {

    /**
     * Static, so each new SignalCollector replaces the registry used by every instance and by
     * tasks still waiting.
     */
    private static AdSignalRegistry registry;
    private static Map<String, String> placementSignals;

    public SignalCollector(AdSignalRegistry registry) {
        SignalCollector.registry = registry;
    }

    @Override
    public void collect(Context context, String[] interstitialIds, String[] rewardedIds, SignalsCollectionListener listener) {

        DispatchGroup completion = new DispatchGroup();

        for (String placementId : interstitialIds) {
            // Entering before generate keeps the group's count above zero until this request's
            // callback leaves.
            completion.enter();
            loadQueryInfo(context, placementId, AdFormat.INTERSTITIAL, completion);
        }

        for (String placementId : rewardedIds) {
            completion.enter();
            loadQueryInfo(context, placementId, AdFormat.REWARDED, completion);
        }

        completion.notify(new CollectSignalsTask(listener));
    }

    private void loadQueryInfo(Context context, String placementId, AdFormat format, DispatchGroup completionCallback) {

        AdRequest request = new AdRequest.Builder().build();

        AdSignal signal = new AdSignal(placementId);
        SignalCallback signalCallback = new SignalCallback(signal, completionCallback);

        // A repeated placement id replaces the earlier signal, so only its latest request is
        // reported.
        registry.registerSignal(placementId, signal);

        QueryInfo.generate(context, format, request, signalCallback);
    }

    private class CollectSignalsTask implements Runnable {

        private SignalsCollectionListener listener;

        public CollectSignalsTask(SignalsCollectionListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {

            String error = null;
            placementSignals = new HashMap<>();

            // Walks the whole registry, so signals registered by earlier collect calls are
            // included as well.
            for (Map.Entry<String,AdSignal> item : registry.getSignals().entrySet()) {
                AdSignal signal = item.getValue();
                // A failing placement only records its error; when several fail the last one
                // iterated wins, and HashMap order is unspecified.
                if (signal.getError() != null) {
                    error = signal.getError();
                } else {
                    placementSignals.put(signal.getPlacementId(), signal.queryString());
                }
            }

            // Any success wins over errors: for example 2 successes and 1 failure give a JSON
            // object with two entries and no failure call.
            if (placementSignals.size() > 0) {

                JSONObject signalsAsJson = new JSONObject(placementSignals);
                listener.onSignalsCollected(signalsAsJson.toString());

            } else {

                // An empty string is reported when nothing succeeded and no error was recorded,
                // such as an empty registry.
                if (error == null) {
                    listener.onSignalsCollected("");
                } else {
                    listener.onSignalsCollectionFailed(error);
                }
            }
        }
    }
}
