/*
 * Chooses among several hosts and keeps a per-host history of weights that past selections earned,
 * stored as JSON through the app's string storage. Each start call records the hosts and listener,
 * then builds either an initial or a reuse selection task. The task's prepareAttempts scores each
 * host from its history and adds a fresh weight entry for it. Tasks report back through
 * onTaskSuccess and onTaskFailure, which reach the listener only for the current task. Weights
 * that tasks set on the entries are written back by saveHistory.
 */
package net.jalvovia.selection;

import androidx.collection.ArrayMap;

import app.common.AppHelper;

import app.common.Settings2;
import com.appsflyer.AppState;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;
import okhttp3.Response;

public class HostSelector {
    /**
     * Each host keeps at most this many weight entries, and the oldest is dropped first.
     */
    private static final int MAX_WEIGHT_HISTORY = 10;
    /**
     * Five minutes: a start later than this after the last refresh runs an initial selection
     * again.
     */
    private static final long WINDOW_MILLIS = 300000;
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static HostSelector instance;
    private static String TAG;
    /**
     * Host list of the latest start, read by prepareAttempts.
     */
    String[] hosts;
    private long lastRefreshTime = 0;
    /**
     * The very first start always uses an initial selection.
     */
    private boolean firstRun = true;
    /**
     * Maps each host to its weight entries, oldest first. The entries are the same objects that
     * attempts later set weights on.
     */
    private final Map<String, List<HostWeight>> historyByHost = new ArrayMap();
    /**
     * Task of the latest start; callbacks from any other task are ignored.
     */
    private SelectionTask strategy;
    private SelectionListener listener;

    static {
        TAG = "";
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Starts the refresh window and loads the stored history when the selector is created.
     */
    protected HostSelector() {
        lastRefreshTime = System.currentTimeMillis();
        loadHistory();
    }

    public static HostSelector getInstance() {
        if (instance == null) {
            instance = new HostSelector();
        }
        return instance;
    }

    public void init() {
        // The history is already loaded by the constructor.
    }

    /**
     * The stored value is a JSON object mapping each host to an array of weights. A non-integer
     * element becomes 0, and a value that is not an array gives an empty list. If the string does
     * not parse, the exception is printed and the history stays empty.
     */
    private void loadHistory() {
        String best = AppHelper.getString2(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        try {
            JSONObject jSONObject = new JSONObject(best);
            Iterator keys = jSONObject.keys();
            while (keys.hasNext()) {
                String best2 = (String) keys.next();
                List linkedList = new LinkedList();
                this.historyByHost.put(best2, linkedList);
                JSONArray optJSONArray = jSONObject.optJSONArray(best2);
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        HostWeight hostWeigth = new HostWeight();
                        hostWeigth.weight = optJSONArray.optInt(i, 0);
                        linkedList.add(hostWeigth);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a new zero-weight entry for the host, creating its list if needed, and returns it so
     * a task can set its weight later. Example: a host with 10 entries gets an 11th, then the
     * oldest is removed, leaving 10.
     */
    HostWeight addWeightEntry(String best) {
        HostWeight hostWeigth = new HostWeight();
        List linkedList;
        if (!this.historyByHost.containsKey(best)) {
            linkedList = new LinkedList();
            this.historyByHost.put(best, linkedList);
        } else {
            linkedList = (List) this.historyByHost.get(best);
        }
        linkedList.add(hostWeigth);
        if (linkedList.size() > MAX_WEIGHT_HISTORY) {
            linkedList.remove(0);
        }
        return hostWeigth;
    }

    /**
     * Returns the sum of the host's stored weights. An unknown host, a null list or an empty
     * history gives 0, and null entries are skipped.
     */
    public int getTotalWeight(String best) {
        if (!this.historyByHost.containsKey(best)) {
            return 0;
        }
        List<HostWeight> list = (List) this.historyByHost.get(best);
        if (list == null) {
            return 0;
        }
        int i = 0;
        for (HostWeight best2 : list) {
            if (best2 == null) {
                continue;
            }
            i += best2.weight;
        }
        return i;
    }

    public void start(String[] strArr, SelectionListener selectionListener) {
        this.listener = selectionListener;
        this.hosts = strArr;
        // The first run keeps the refresh time set by the constructor; later initial selections
        // reset it.
        if (this.firstRun) {
            this.firstRun = false;
            this.strategy = new InitialSelectionTask(this);
        } else if (System.currentTimeMillis() - this.lastRefreshTime > WINDOW_MILLIS) {
            this.strategy = new InitialSelectionTask(this);
            this.lastRefreshTime = System.currentTimeMillis();
        } else {
            // Within the window the reuse task is used instead.
            this.strategy = new ReuseSelectionTask(this);
        }
        // Attempts are prepared right away. Replacing strategy makes callbacks from any earlier
        // task stale.
        this.strategy.prepareAttempts();
    }

    /**
     * Writes every host's entries, including zero-weight ones from the current run, in the same
     * shape that loadHistory reads.
     */
    public void saveHistory() {
        try {
            JSONObject jSONObject = new JSONObject();
            Iterator<Map.Entry<String, List<HostWeight>>> it = this.historyByHost.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<HostWeight>> entry = it.next();
                String best = entry.getKey();
                JSONArray jSONArray = new JSONArray();
                for (HostWeight hostWeigth : entry.getValue()) {
                    jSONArray.put(hostWeigth.weight);
                }
                jSONObject.put(best, jSONArray);
            }
            AppHelper.putString2(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onTaskSuccess(SelectionTask selectionTask, HttpCall httpCall, Response response) {
        // Ignores a task that a later start has replaced.
        if (this.strategy != selectionTask) {
            return;
        }
        Settings2.d(TAG, selectionTask.getName() + StringDecoder.decode(new byte[]{}, "") + selectionTask.winner.url);
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onResponse(httpCall, response);
        }
    }

    public void onTaskFailure(SelectionTask selectionTask) {
        if (this.strategy != selectionTask) {
            return;
        }
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onAllFailed();
        }
    }

    public interface SelectionListener {

        void onAllFailed();

        void onResponse(HttpCall call, Response response);
    }

    /**
     * One weight value in a host's history; it is 0 until a task sets it.
     */
    public static class HostWeight {
        public int weight;

        public void setWeight(int i) {
            this.weight = i;
        }
    }
}
