/*
 * Turns JSON event payloads into Firebase Analytics events and keeps day-scoped revenue sums in
 * persistent storage through AppHelper. init() must run first: it sets the analytics handle, the
 * debug flag and the per-event rate table. setCampaign() then supplies a JSON campaign whose five
 * numbers become revenue tiers. Each handleEvent() forwards the payload as a plain event; for a
 * positive revenue it resets the stored sums once a day has passed, then adds the amount to a
 * daily total, a pending sum and one scaled sum per rate entry. Tier crossings, and any sum
 * reaching 0.01, are logged as events, and that sum is then zeroed.
 */
package revenue;

import app.common.AppHelper;

import android.app.AlarmManager;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SdkSettings;
import com.appsflyer.AppState;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Single shared instance from getInstance(); the campaign, tiers and rate table live in fields,
 * while running sums and the day start live in storage.
 */
public class RevenueTracker {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static RevenueTracker instance;

    /**
     * Storage keys for the day start, daily total and pending sum; keyPrefix plus an event suffix
     * forms each per-event key.
     */
    private static String timestampKey = "";
    private static String totalKey = "";
    private static String pendingKey = "";
    private static String keyPrefix = "";

    static {
        timestampKey = StringDecoder.decode(new byte[]{}, "");
        totalKey = StringDecoder.decode(new byte[]{}, "");
        pendingKey = StringDecoder.decode(new byte[]{}, "");
        keyPrefix = StringDecoder.decode(new byte[]{}, "");
    }

    private FirebaseAnalytics analytics = null;
    private String campaign = "";
    private boolean debug = false;

    /**
     * Five thresholds on the daily total, all 0.0 until loadTiers succeeds; a 0.0 tier never fires
     * because the total starts at 0 and only grows by positive amounts.
     */
    private double[] tiers = new double[5];

    /**
     * Event suffix to the fraction of each revenue amount accumulated for it; empty until init(),
     * so logEventRevenues does nothing before then.
     */
    private final Map<String, Double> eventThresholds = new HashMap<String, Double>();

    private RevenueTracker() {
    }

    private void loadTiers(String campaign) {
        if (!isEnabled()) return;
        try {
            JSONObject root = new JSONObject(campaign);
            // All five reads happen before any assignment, so one missing or non-numeric key
            // throws and leaves every tier unchanged.
            double t1 = root.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double t2 = root.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double t3 = root.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double t4 = root.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double t5 = root.getDouble(StringDecoder.decode(new byte[]{}, ""));
            // Stored in reverse of read order, so the last value read becomes tiers[0].
            tiers[0] = t5;
            tiers[1] = t4;
            tiers[2] = t3;
            tiers[3] = t2;
            tiers[4] = t1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logEvent(String content) {
        try {
            if (analytics == null) return;
            // optString gives an empty string and optDouble gives NaN for absent keys, so a
            // partial payload still logs.
            JSONObject root = new JSONObject(content);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, ""), root.optString(StringDecoder.decode(new byte[]{}, "")));
            bundle.putString(StringDecoder.decode(new byte[]{}, ""), root.optString(StringDecoder.decode(new byte[]{}, "")));
            bundle.putString(StringDecoder.decode(new byte[]{}, ""), root.optString(StringDecoder.decode(new byte[]{}, "")));
            bundle.putString(StringDecoder.decode(new byte[]{}, ""), root.optString(StringDecoder.decode(new byte[]{}, "")));
            bundle.putDouble(StringDecoder.decode(new byte[]{}, ""), root.optDouble(StringDecoder.decode(new byte[]{}, "")));
            bundle.putString(StringDecoder.decode(new byte[]{}, ""), root.optString(StringDecoder.decode(new byte[]{}, "")));
            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String prefixKey(String key) {
        return keyPrefix + key;
    }

    private String buildEventName(String suffix) {
        // Event name is the SdkSettings prefix, a fixed separator and the suffix.
        return SdkSettings.MfKyQyt_box() + StringDecoder.decode(new byte[]{}, "") + suffix;
    }

    // Moves the stored day start forward by whole days once 24 hours have passed
    private static boolean resetIfNewDay() {
        long timestamp = AppHelper.getLong2(AppState.getContext(), timestampKey, 0L);
        long nowMs = System.currentTimeMillis();
        // Compares whole-hour counts; a stored value of 0 (nothing saved yet) gives a huge
        // difference, so the first call reports a new day.
        int deltaHours = (int) (nowMs / AlarmManager.INTERVAL_HOUR) - (int) (timestamp / AlarmManager.INTERVAL_HOUR);
        if (deltaHours >= 24) {
            long days = deltaHours / 24;
            // Example: a start stored 50 hours ago gives deltaHours 50 and days 2, so the new
            // start is old plus 2 days, keeping its time of day; with no stored start, now becomes
            // the start.
            long next = timestamp != 0 ? timestamp + days * AlarmManager.INTERVAL_DAY : nowMs;
            AppHelper.putLong2(AppState.getContext(), timestampKey, next);
            return true;
        }
        return false;
    }

    private boolean isEnabled() {
        return SdkSettings.isFirebaseRevenueEnabled();
    }

    private void logTierCrossings(double oldTotal, double newTotal) {
        if (analytics == null) return;
        for (int i = 0; i < tiers.length; i++) {
            double tier = tiers[i];
            // Fires only when this call moves the total from below a tier to at or above it, e.g.
            // 0.4 to 0.6 crosses 0.5 but not 0.3; one large amount can cross several tiers.
            if (oldTotal < tier && newTotal >= tier) {
                Bundle params = new Bundle();
                params.putDouble(StringDecoder.decode(new byte[]{}, ""), tier);
                params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                String eventName;
                // The suffix follows array position, not the tier value.
                switch (i) {
                    case 0:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 1:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 2:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 3:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    default:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                }
                analytics.logEvent(buildEventName(eventName), params);
                if (debug)
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
            }
        }
    }

    private void logEventRevenues(double revenue) {
        if (analytics == null) return;
        for (Map.Entry<String, Double> entry : eventThresholds.entrySet()) {
            try {
                String eventName = entry.getKey();
                double rate = entry.getValue();
                String key = prefixKey(eventName);
                // Example with rate 0.9: amounts of 0.005 store 0.0045, then 0.009, then 0.0135,
                // which reaches 0.01, is logged and resets to 0.
                double due = revenue * rate;
                float saved = AppHelper.getFloat2(AppState.getContext(), key, 0);
                float total = (float) (saved + due);
                if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + total);
                // Sums below 0.01 are carried over in storage rather than logged.
                if (total >= 0.01f) {
                    Bundle params = new Bundle();
                    params.putDouble(StringDecoder.decode(new byte[]{}, ""), total);
                    params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    analytics.logEvent(buildEventName(StringDecoder.decode(new byte[]{}, "") + eventName), params);
                    if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
                    // Zeroed after logging so the same amount is not reported again.
                    AppHelper.putFloat2(AppState.getContext(), key, 0);
                } else {
                    AppHelper.putFloat2(AppState.getContext(), key, total);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same carry-over rule as the per-event sums, at a rate of 1.
     */
    private void accumulatePending(double amount) {
        float num = AppHelper.getFloat2(AppState.getContext(), pendingKey, 0);
        float total = (float) (num + amount);
        if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + total);
        if (total >= 0.01f) {
            // Logs the whole accumulated sum, not just this amount.
            logRevenue(total);
            AppHelper.putFloat2(AppState.getContext(), pendingKey, 0);
        } else {
            AppHelper.putFloat2(AppState.getContext(), pendingKey, total);
        }
    }

    private void logRevenue(double amount) {
        if (analytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putDouble(StringDecoder.decode(new byte[]{}, ""), amount);
        bundle.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        analytics.logEvent(buildEventName(StringDecoder.decode(new byte[]{}, "")), bundle);
        if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    private void trackRevenue(double amount) {
        if (!isEnabled()) return;
        if (debug) Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + amount);
        // Reset runs before accumulating, so the first amount of a new day counts toward that day.
        if (resetIfNewDay()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AppHelper.putFloat2(AppState.getContext(), totalKey, 0);
            AppHelper.putFloat2(AppState.getContext(), pendingKey, 0);
            // Per-event keys come from the rate table, so entries added after storage was written
            // are still reset.
            for (String eventName : eventThresholds.keySet()) {
                String key = prefixKey(eventName);
                AppHelper.putFloat2(AppState.getContext(), key, 0);
            }
        }
        // Each step reads and writes its own stored key; the order only sets the order of logged
        // events.
        accumulateTotal(amount);
        accumulatePending(amount);
        logEventRevenues(amount);
    }

    private void accumulateTotal(double amount) {
        float oldValue = AppHelper.getFloat2(AppState.getContext(), totalKey, 0);
        // Kept as float in storage, so the total carries float precision.
        float newValue = (float) (amount + oldValue);
        AppHelper.putFloat2(AppState.getContext(), totalKey, newValue);
        logTierCrossings(oldValue, newValue);
    }

    public static RevenueTracker getInstance() {
        if (instance == null) {
            instance = new RevenueTracker();
        }
        return instance;
    }

    public void handleEvent(String content) {
        // Runs before the enabled and campaign checks, so plain events are forwarded whenever
        // analytics is set.
        logEvent(content);
        if (!isEnabled()) return;
        // Empty means setCampaign has not accepted a campaign; revenue is then ignored.
        if (TextUtils.isEmpty(campaign)) return;
        try {
            JSONObject json = new JSONObject(content);
            // A missing or non-numeric revenue throws and is caught, so no tracking happens; zero
            // or negative values are skipped.
            double revenue = json.getDouble(StringDecoder.decode(new byte[]{}, ""));
            if (revenue > 0)
                trackRevenue(revenue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCampaign(String campaign) {
        if (!isEnabled()) return;
        if (debug)
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + campaign);
        // Empty strings and one fixed decoded value are rejected, keeping any earlier campaign and
        // tiers.
        if (!TextUtils.isEmpty(campaign) && !TextUtils.equals(campaign, StringDecoder.decode(new byte[]{}, ""))) {
            this.campaign = campaign;
            loadTiers(campaign);
        }
    }

    public void init() {
        analytics = FirebaseAnalytics.getInstance(AppState.getContext());
        int flags = AppState.getContext().getApplicationInfo().flags;
        // Verbose logging is enabled only for debuggable builds.
        debug = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Five rate entries from 0.9 down to 0.5; HashMap gives no fixed order for
        // logEventRevenues, and calling init again overwrites the same keys.
        eventThresholds.put(StringDecoder.decode(new byte[]{}, ""), 0.9);
        eventThresholds.put(StringDecoder.decode(new byte[]{}, ""), 0.8);
        eventThresholds.put(StringDecoder.decode(new byte[]{}, ""), 0.7);
        eventThresholds.put(StringDecoder.decode(new byte[]{}, ""), 0.6);
        eventThresholds.put(StringDecoder.decode(new byte[]{}, ""), 0.5);
    }
}
