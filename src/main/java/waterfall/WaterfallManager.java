/*
 * Singleton that chooses how to connect to a set of candidate URLs. It keeps a per-URL history of
 * weight scores in app storage as JSON. start picks a ParallelRequest on the first call, and again
 * whenever more than five minutes have passed since the last parallel run; otherwise it picks a
 * SequentialRequest. Each request adds one WeightEntry per URL, fills it in when it settles and
 * calls saveWeights, and the sum of a URL's entries orders it in later runs. Only callbacks from
 * the current request reach the Listener.
 */
package waterfall;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.common.AppHelper;

import app.common.Settings2;
import com.appsflyer.AppState;

import okhttp3.Response;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import net.jalvovia.selection.HttpCall;

import strings.StringDecoder;

public class WaterfallManager {
    private static String TAG = StringDecoder.decode(new byte[]{
    }, "");

    /**
     * Maps each URL to its score history, oldest first. addEntry caps each history at MAX_HISTORY
     * entries.
     */
    private final Map<String, List<WeightEntry>> weightsByUrl = new ArrayMap<>();
    private static WaterfallManager instance;
    private static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000; // 5 minutes
    private static final int MAX_HISTORY = 10;

    private long lastRefreshTime = 0;
    private boolean firstRun = true;
    private Listener listener;
    String[] urls;
    private WaterfallRequest currentRequest;

    public interface Listener {
        void onSuccess(HttpCall request, Response response);
        void onAllFailed();
    }//interface

    protected WaterfallManager() {
        // The five-minute window counts from construction, but firstRun still forces the first
        // start to be parallel.
        lastRefreshTime = System.currentTimeMillis();
        loadWeights();
    }

    public static WaterfallManager getInstance() {
        // The instance is created lazily on the first call and reused after that.
        if (instance == null) {
            instance = new WaterfallManager();
        }
        return instance;
    }

    private void loadWeights() {
        String json = AppHelper.getString2(AppState.getContext(), StringDecoder.decode(new byte[]{
        }, ""), "");
        try {
            // An empty or missing stored value leaves the map empty.
            if (TextUtils.isEmpty(json) == false) {
                JSONObject jSONObject = new JSONObject(json);
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String url = keys.next();
                    List<WeightEntry> list = new LinkedList<>();
                    // Each stored key gets a list even when its value is not an array, which gives
                    // that URL an empty history.
                    weightsByUrl.put(url, list);
                    JSONArray jSONArray = jSONObject.optJSONArray(url);
                    if (jSONArray != null) {
                        for (int i = 0; i < jSONArray.length(); i++) {
                            WeightEntry weightEntry = new WeightEntry();
                            // Elements that are not integers load as weight 0.
                            weightEntry.setWeight(jSONArray.optInt(i, 0));
                            list.add(weightEntry);
                        }
                    }//if
                }
            }//if
        } catch (Exception e) {
            // If parsing fails, the URLs already put into the map stay loaded.
            e.printStackTrace();
        }
    }

    public int getTotalWeight(String url) {
        int sum = 0;
        // Unknown URLs and null entries add 0. For example, a history of [2, 0, 5] sums to 7.
        if (weightsByUrl.containsKey(url) == false) {
            return 0;
        }
        List<WeightEntry> weightHistoryList = weightsByUrl.get(url);
        if (weightHistoryList == null) {
            return 0;
        }
        for (WeightEntry weightEntry : weightHistoryList) {
            if (weightEntry == null) {
                continue;
            }
            sum += weightEntry.weight;
        }
        return sum;
    }

    public void start(String[] urls, Listener listener) {
        this.listener = listener;
        this.urls = urls;
        // Example: a start 6 minutes after the last parallel run goes parallel and resets the
        // clock, while a start 2 minutes later goes sequential.
        if (this.firstRun) {
            this.firstRun = false;
            currentRequest = new ParallelRequest(this);
        } else if (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS) {
            currentRequest = new ParallelRequest(this);
            lastRefreshTime = System.currentTimeMillis();
        } else {
            currentRequest = new SequentialRequest(this);
        }
        // buildAttempts is where the chosen request creates its attempts, and the sequential
        // request also starts its first call here.
        currentRequest.buildAttempts();
    }

    public void init() {
    }

    /**
     * Appends a fresh entry with weight 0 for this run. The request sets its weight later, and
     * URLs that never score keep a 0 in their history.
     */
    WeightEntry addEntry(String url) {
        WeightEntry weightEntry = new WeightEntry();
        List<WeightEntry> list;
        if (weightsByUrl.containsKey(url) == false) {
            list = new LinkedList<>();
            weightsByUrl.put(url, list);
        } else {
            list = weightsByUrl.get(url);
        }
        list.add(weightEntry);
        //keep only the last items
        if (list.size() > MAX_HISTORY) {
            list.remove(0);
        }
        return weightEntry;
    }

    /**
     * Rewrites the whole map under a single stored key, with each URL's weights in list order.
     * This is the same shape that loadWeights reads back.
     */
    public void saveWeights() {
        try {
            JSONObject jSONObject = new JSONObject();
            for (Map.Entry<String, List<WeightEntry>> entry : weightsByUrl.entrySet()) {
                String url = entry.getKey();
                JSONArray jSONArray = new JSONArray();
                for (WeightEntry weightEntry : entry.getValue()) {
                    jSONArray.put(weightEntry.weight);
                }
                jSONObject.put(url, jSONArray);
            }
            AppHelper.putString2(AppState.getContext(), StringDecoder.decode(new byte[]{
            }, ""), jSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A mutable holder, so a request can set the score after the entry is already in the history
     * list.
     */
    public static class WeightEntry {
        public int weight;

        public void setWeight(int score) {
            this.weight = score;
        }
    }//class

    public void onAttemptSuccess(WaterfallRequest waterfallRequest, HttpCall request, Response response) {
        // Results from a request that a later start has replaced are ignored.
        if (currentRequest != waterfallRequest) {
            return;
        }//if
        // Logs the request name and the winning URL before notifying the listener.
        Settings2.d(TAG, waterfallRequest.getName() + StringDecoder.decode(new byte[]{
        }, "") + waterfallRequest.winner.url);
        if (this.listener != null) {
            this.listener.onSuccess(request, response);
        }//if
    }//method

    public void onAttemptFailed(WaterfallRequest waterfallRequest) {
        // Only the current request's all-failed report reaches the listener.
        if (currentRequest != waterfallRequest) {
            return;
        }//if
        if (this.listener != null) {
            this.listener.onAllFailed();
        }//if
    }//method
}//class
