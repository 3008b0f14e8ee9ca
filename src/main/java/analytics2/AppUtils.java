/*
 * Static helpers for the analytics code: typed SharedPreferences access, the clock in seconds, an
 * HTTP post through HttpUtil, and a VPN check on the active network.
 */
package analytics2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.net.HttpUtil;

// The analytics preferences (one file per value type, as the keys may be alike), time and upload helpers.
public class AppUtils {

    /**
     * The file name is "analytics_" plus the type, so a string and a long stored under the same
     * key live in different files and never overwrite each other.
     */
    private static SharedPreferences prefs(Context context, String type) {
        return context.getSharedPreferences("analytics_" + type, Context.MODE_PRIVATE);
    }

    /**
     * Returns the default when the key is absent. The put methods use apply, which updates the
     * in-memory values at once, so a get right after a put sees the new value.
     */
    public static String getString5(Context context, String key, String defValue) {
        return prefs(context, "string").getString(key, defValue);
    }

    public static void putString5(Context context, String key, String value) {
        prefs(context, "string").edit().putString(key, value).apply();
    }

    public static long getLong5(Context context, String key, long defValue) {
        return prefs(context, "long").getLong(key, defValue);
    }

    public static void putLong5(Context context, String key, long value) {
        prefs(context, "long").edit().putLong(key, value).apply();
    }

    // Seconds since the epoch.
    public static int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    // Posts the JSON text; the reply's body, or null when the request fails.
    public static String postRequest(String url, String json) {
        return HttpUtil.postForm(url, json);
    }

    /**
     * Returns true only when the active network has VPN transport. It returns false when there is
     * no ConnectivityManager, no active network or no capabilities, and it always uses
     * AppContext's context.
     */
    public static boolean isVpnActive() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
