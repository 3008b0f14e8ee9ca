/*
 * Turns ad revenue amounts that arrive as JSON into events for the event logger returned by
 * com.appsflyer.ad.AppHelper, and keeps running sums in persisted key-value storage. onRevenueJson
 * parses and filters each amount and hands it to trackRevenue. trackRevenue reports the amount at
 * once, adds it to a lifetime total, and adds it to hour-window buckets measured from a stored
 * first-seen time. Each bucket's sum is reported once, when a later window is reached. Every read
 * and write goes through AppHelper with AppState's context, so the sums and one-shot flags outlive
 * the process.
 */
package app.revenue;

import app.common.AppHelper;

import android.app.AlarmManager;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.SdkSettings;
import com.appsflyer.AppState;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import strings.StringDecoder;

import org.json.JSONObject;

public class RevenueTracker {

    public static String totalRevenueKey;
    private static RevenueTracker instance;

    static {
        // Java allows a static initializer to assign static fields that are declared further down,
        // so these assignments compile. Each key is set to an empty string first and then replaced
        // with its decoded value.
        firstSeenKey = "";
        bucket0to24Key = "";
        bucket24to48Key = "";
        bucket48to72Key = "";
        sent24to48Flag = "";
        sent48to72Flag = "";
        sent72PlusFlag = "";
        totalRevenueKey = "";
        firstSeenKey = StringDecoder.decode(new byte[]{}, "");
        bucket0to24Key = StringDecoder.decode(new byte[]{}, "");
        bucket24to48Key = StringDecoder.decode(new byte[]{}, "");
        bucket48to72Key = StringDecoder.decode(new byte[]{}, "");
        sent24to48Flag = StringDecoder.decode(new byte[]{}, "");
        sent48to72Flag = StringDecoder.decode(new byte[]{}, "");
        sent72PlusFlag = StringDecoder.decode(new byte[]{}, "");
        totalRevenueKey = StringDecoder.decode(new byte[]{}, "");
    }

    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Stays false until init runs, so trackRevenue skips its verbose log until then.
     */
    private boolean debugMode = false;
    private static String firstSeenKey;
    private static String bucket0to24Key;
    private static String bucket24to48Key;
    private static String bucket48to72Key;
    private static String sent24to48Flag;
    private static String sent48to72Flag;
    private static String sent72PlusFlag;

    private RevenueTracker() {
    }

    // Hours elapsed since the first recorded timestamp; stores the current time on first call.
    private int hoursSinceFirstSeen() {
        long firstSeen = AppHelper.getLong2(AppState.getContext(), firstSeenKey, 0L);
        long now = System.currentTimeMillis();
        // Dividing epoch milliseconds by one hour truncates, so the difference counts hour
        // boundaries crossed rather than full hours. For example, 10:59 to 11:01 gives 1.
        int nowHour = (int) (now / AlarmManager.INTERVAL_HOUR);
        // On the first call the stored value is 0, so both hours come from now and the result is
        // 0.
        int firstSeenHour = (int) ((firstSeen == 0L ? now : firstSeen) / AlarmManager.INTERVAL_HOUR);
        if (firstSeen == 0L) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            // Persisting now makes later calls measure from this moment.
            AppHelper.putLong2(AppState.getContext(), firstSeenKey, now);
        }
        return nowHour - firstSeenHour;
    }

    public static RevenueTracker getInstance() {
        if (instance == null)
            instance = new RevenueTracker();
        return instance;
    }

    /**
     * Logs the event with a Bundle of fixed parameters. Two specific event keys, matched without
     * regard to case, also get one extra int parameter.
     */
    private void reportEvent(String eventKey, float value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventKey + StringDecoder.decode(new byte[]{}, "") + value);
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        params.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
        params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(eventKey)) {
            params.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
        } else if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(eventKey)) {
            params.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
        }
        // The logged value is the amount times 7.85, so 2.0 is sent as 15.7.
        com.appsflyer.ad.AppHelper.getEventLogger().logEvent(eventKey, value * 7.85f, params);
    }

    private void trackRevenue(float adsValue) {
        if (debugMode)
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adsValue);
        // Every positive amount is reported on its own before any bucketing.
        reportEvent(StringDecoder.decode(new byte[]{}, ""), adsValue);
        // The lifetime total grows only while this stored int, which defaults to 0, is at most 8.
        if (AppHelper.getInt2(com.appsflyer.ad.AppHelper.getContext(), StringDecoder.decode(new byte[]{}, ""), 0) <= 8) {
            float allAmount = AppHelper.getFloat2(AppState.getContext(), totalRevenueKey, 0.0f) + adsValue;
            AppHelper.putFloat2(AppState.getContext(), totalRevenueKey, allAmount);
        }

        // During the first 24 hours the amount goes into all three buckets, so the buckets are
        // cumulative. For example, 1.0 at hour 5 and 2.0 at hour 30 leave bucket0to24 = 1,
        // bucket24to48 = 3 and bucket48to72 = 3.
        if (hoursSinceFirstSeen() < 24) {
            float currentData = AppHelper.getFloat2(AppState.getContext(), bucket0to24Key, 0.0f) + adsValue;
            AppHelper.putFloat2(AppState.getContext(), bucket0to24Key, currentData);
            currentData = AppHelper.getFloat2(AppState.getContext(), bucket24to48Key, 0.0f) + adsValue;
            AppHelper.putFloat2(AppState.getContext(), bucket24to48Key, currentData);
            currentData = AppHelper.getFloat2(AppState.getContext(), bucket48to72Key, 0.0f) + adsValue;
            AppHelper.putFloat2(AppState.getContext(), bucket48to72Key, currentData);
        } else if (hoursSinceFirstSeen() < 48) {
            float currentData = AppHelper.getFloat2(AppState.getContext(), bucket24to48Key, 0.0f) + adsValue;
            AppHelper.putFloat2(AppState.getContext(), bucket24to48Key, currentData);
            currentData = AppHelper.getFloat2(AppState.getContext(), bucket48to72Key, 0.0f) + adsValue;
            AppHelper.putFloat2(AppState.getContext(), bucket48to72Key, currentData);
            // The flag is set before the report, so the 0–24 sum is sent only on the first amount
            // that arrives after hour 24.
            if (!AppHelper.getBoolean2(AppState.getContext(), sent24to48Flag, false)) {
                float lastData = AppHelper.getFloat2(AppState.getContext(), bucket0to24Key, 0.0f);
                AppHelper.putBoolean2(AppState.getContext(), sent24to48Flag, true);
                reportEvent(StringDecoder.decode(new byte[]{}, ""), lastData);
            }
        } else if (hoursSinceFirstSeen() < 72) {
            float currentData = AppHelper.getFloat2(AppState.getContext(), bucket48to72Key, 0.0f) + adsValue;
            AppHelper.putFloat2(AppState.getContext(), bucket48to72Key, currentData);
            if (!AppHelper.getBoolean2(AppState.getContext(), sent24to48Flag, false)) {
                float lastData = AppHelper.getFloat2(AppState.getContext(), bucket0to24Key, 0.0f);
                AppHelper.putBoolean2(AppState.getContext(), sent24to48Flag, true);
                reportEvent(StringDecoder.decode(new byte[]{}, ""), lastData);
            }
            if (!AppHelper.getBoolean2(AppState.getContext(), sent48to72Flag, false)) {
                float lastData = AppHelper.getFloat2(AppState.getContext(), bucket24to48Key, 0.0f);
                AppHelper.putBoolean2(AppState.getContext(), sent48to72Flag, true);
                reportEvent(StringDecoder.decode(new byte[]{}, ""), lastData);
            }
        } else {
            if (!AppHelper.getBoolean2(AppState.getContext(), sent24to48Flag, false)) {
                float lastData = AppHelper.getFloat2(AppState.getContext(), bucket0to24Key, 0.0f);
                AppHelper.putBoolean2(AppState.getContext(), sent24to48Flag, true);
                reportEvent(StringDecoder.decode(new byte[]{}, ""), lastData);
            }
            if (!AppHelper.getBoolean2(AppState.getContext(), sent48to72Flag, false)) {
                float lastData = AppHelper.getFloat2(AppState.getContext(), bucket24to48Key, 0.0f);
                AppHelper.putBoolean2(AppState.getContext(), sent48to72Flag, true);
                reportEvent(StringDecoder.decode(new byte[]{}, ""), lastData);
            }
            if (!AppHelper.getBoolean2(AppState.getContext(), sent72PlusFlag, false)) {
                float lastData = AppHelper.getFloat2(AppState.getContext(), bucket48to72Key, 0.0f);
                AppHelper.putBoolean2(AppState.getContext(), sent72PlusFlag, true);
                reportEvent(StringDecoder.decode(new byte[]{}, ""), lastData);
            }
        }
    }

    public void onRevenueJson(String revenue) {
        try {
            // When the SDK setting is off, the amount is dropped without being stored.
            if (!SdkSettings.isFacebookRevenueEnabled()) {
                return;
            }
            // Without a logger there is nowhere to report, so the amount is dropped instead of
            // being bucketed unreported.
            if (com.appsflyer.ad.AppHelper.getEventLogger() == null) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            JSONObject extraInfo = new JSONObject(revenue);
            // getDouble throws a JSONException when the key is missing or not numeric; the catch
            // below absorbs it.
            double revenueValue = extraInfo.getDouble(StringDecoder.decode(new byte[]{}, ""));
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + revenueValue);
            // Zero and negative amounts are ignored.
            if (revenueValue > 0) {
                trackRevenue((float) revenueValue);
            }
        } catch (Exception e) {
            // Any failure in parsing or storage is printed and swallowed, and that amount is lost.
            e.printStackTrace();
        }
    }

    public void init() {
        // Debug behaviour follows the app's FLAG_DEBUGGABLE bit rather than a build constant.
        debugMode = (AppState.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debugMode) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            FacebookSdk.I(true);
            FacebookSdk.a(LoggingBehavior.APP_EVENTS);
        }
    }
}
