/*
 * Static helpers with no state of their own. Preferences go through prefs, which opens a private
 * file named after the value type, so putInt2 and getString2 with the same key touch different
 * files. The store and URL helpers chain fallbacks: openAppStoreDirect falls back to openAppStore,
 * which falls back to openUrl. Failures are swallowed throughout and become null, false, an empty
 * string or a printed stack trace rather than an exception.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

// Shared helpers: typed preferences (one file per type, so the same key never meets two types),
// manifest meta-data, network name, installed check, store and URL intents, JSON maps, sampling, private files.
public class AppHelper {

    private static SharedPreferences prefs(Context context, String type) {
        // Type "int" opens app_helper_int; each getter and setter must pass the same type word, or
        // it reads a different file.
        return context.getSharedPreferences("app_helper_" + type, Context.MODE_PRIVATE);
    }

    public static String getString2(Context context, String key, String defValue) {
        return prefs(context, "string").getString(key, defValue);
    }

    public static void putString2(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // the put already sees the new value.
        prefs(context, "string").edit().putString(key, value).apply();
    }

    public static int getInt2(Context context, String key, int defValue) {
        return prefs(context, "int").getInt(key, defValue);
    }

    public static void putInt2(Context context, String key, int value) {
        prefs(context, "int").edit().putInt(key, value).apply();
    }

    public static long getLong2(Context context, String key, long defValue) {
        return prefs(context, "long").getLong(key, defValue);
    }

    public static void putLong2(Context context, String key, long value) {
        prefs(context, "long").edit().putLong(key, value).apply();
    }

    public static float getFloat2(Context context, String key, float defValue) {
        return prefs(context, "float").getFloat(key, defValue);
    }

    public static void putFloat2(Context context, String key, float value) {
        prefs(context, "float").edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return prefs(context, "boolean").getBoolean(key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        prefs(context, "boolean").edit().putBoolean(key, value).apply();
    }

    public static String normalizeWhitespace(String text) {
        // Trims, then folds each run of whitespace into one space, so "  a\n\t b " becomes "a b";
        // null stays null.
        return text == null ? null : text.trim().replaceAll("\\s+", " ");
    }

    public static String getNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Empty string when there is no connectivity service or no active network; otherwise the
        // type name, such as WIFI or MOBILE.
        return info == null ? "" : info.getTypeName();
    }

    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Null when the manifest has no meta-data block, when the key is absent or not a
            // string, or when the package cannot be found.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Any package the package manager cannot resolve reports false; flags 0 ask for no
            // extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openUrl(Activity activity, String url) {
        // A null activity or an empty url does nothing. Launch failures, such as no app for the
        // scheme, are printed rather than thrown.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the store page of the package; the web url when no store app takes it.
    public static void openAppStore(Activity activity, String packageName, String url) {
        try {
            // Any failure lands here, including a null activity, and then goes to openUrl, which
            // itself ignores a null activity or an empty url.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            openUrl(activity, url);
        }
    }

    // Opens the package's page in the Play Store app itself, with the referrer when one is given.
    public static void openAppStoreDirect(Activity activity, String packageName, String referrer) {
        String uri = "market://details?id=" + packageName;
        if (!TextUtils.isEmpty(referrer)) {
            // Uri.encode keeps the referrer inside one query parameter, so a=1&b=2 becomes
            // a%3D1%26b%3D2.
            uri += "&referrer=" + Uri.encode(referrer);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package lets only that store app take the intent. If it cannot, openAppStore
        // retries without the pin and with a null web fallback, so openUrl then does nothing.
        intent.setPackage("com.android.vending");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            openAppStore(activity, packageName, null);
        }
    }

    // Flattens a JSON object into a string map, skipping empty keys and excluded values.
    public static Map<String, String> parseJsonStrToMap(String data) {
        // Null or empty input gives null, and so does text that is not a JSON object.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {

            JSONObject jsonObject = new JSONObject(data);
            Map<String, String> result = new HashMap<>();

            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value;
                if (jsonObject.has(key)) {
                    // getString turns numbers and booleans into text and nested objects into their
                    // JSON form.
                    value = jsonObject.getString(key);
                } else {
                    value = "";
                }
                // Values equal to the string that StringDecoder.decode produces are left out of
                // the map.
                if (TextUtils.equals(value, StringDecoder.decode(new byte[]{}, ""))) {
                    continue;
                }
                result.put(key, value);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // True for the given share of calls (rate 0..1).
    public static boolean passesSampling(double rate) {
        // Math.random returns values in [0, 1), so a rate of 0 or less never passes, 1 or more
        // always passes, and 0.25 passes about one call in four.
        return Math.random() < rate;
    }

    private static File file(Context context, String name, boolean internal) {
        // true picks the app's files directory; false picks the cache directory, which the system
        // may clear.
        return new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
    }

    public static String readFileContent(Context context, String name, boolean internal) {
        try {
            // Reads the whole file as UTF-8; a missing or unreadable file gives null.
            return new String(Files.readAllBytes(file(context, name, internal).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeFileContent(Context context, String name, String content, boolean internal) {
        try {
            // Replaces any existing content; null content or a write error is printed and ignored.
            Files.write(file(context, name, internal).toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
