/*
 * Holds one process-wide configuration (session token, device id, campaign, extra parameters,
 * server URLs, app version, link) that later code reads through getters. init first loads a JSON
 * map from stored preferences into cachedValues, then fills ConfigStore with built-in defaults. It
 * then replaces several of those defaults with cached entries, but only when SdkSettings allows
 * stored config and hasValidConfig passes. Getters return null until init has run, so init must
 * come first; the store methods only write preferences, and their values are read on the next
 * init.
 */
package app.settings2;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import app.common.AppHelper;
import com.appsflyer.SdkSettings;
import com.appsflyer.AppState;
import com.appsflyer.GameServers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import strings.StringDecoder;

import org.json.JSONObject;

/**
 * 配置管理
 */
public class ConfigManager {
    /**
     * Created eagerly when the class loads, so the private constructor and its ConfigStore run
     * once, before any getInstance call.
     */
    private static final ConfigManager instance = new ConfigManager();

    /**
     * These key names are decoded once per instance, when the constructor runs, and are reused as
     * lookup keys into cachedValues.
     */
    private final String TAG = StringDecoder.decode(new byte[]{},"");
    private final String sessionTokenKeyName = StringDecoder.decode(new byte[]{},"");
    private final String campaignKeyName = StringDecoder.decode(new byte[]{},"");
    private final String deviceIdKeyName = StringDecoder.decode(new byte[]{},"");
    private final String requiredKeyName = StringDecoder.decode(new byte[]{},"");

    /**
     * Starts empty and is swapped for the parsed stored map only when loadConfigFromStorage gets a
     * non-empty result, so lookups never see null for the map itself.
     */
    private Map<String, String> cachedValues = new HashMap<>();

    private ConfigStore store;

    private ConfigManager() {
        this.store = new ConfigStore();
    }

    /**
     * Returns null both for empty input and for any parse error, so a JSON failure on one key
     * discards the entries already collected rather than returning a partial map.
     */
    private Map<String, String> parseJsonToMap(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Map<String, String> resultMap = new HashMap<>();

            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Entries whose key is empty are dropped.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                String value = "";
                if (jsonObject.has(key)) {
                    value = jsonObject.getString(key);
                }

                // Entries whose value equals this decoded constant are dropped too, so they never
                // reach the map.
                if (TextUtils.equals(value, StringDecoder.decode(new byte[]{},""))) {
                    continue;
                }

                resultMap.put(key, value);
            }

            return resultMap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * All three checks must pass: a stored preference value must be non-empty, and the cache must
     * hold non-empty values for both the session token key and the required key. It reads
     * cachedValues, so it is meaningful only after loadConfigFromStorage.
     */
    private boolean hasValidConfig() {
        String token = AppHelper.getString2(AppState.getContext(), StringDecoder.decode(new byte[]{},""), "");
        if (TextUtils.isEmpty(token)) {
            return false;
        }

        String sessionToken = cachedValues.get(sessionTokenKeyName);
        if (TextUtils.isEmpty(sessionToken)) {
            return false;
        }

        String required = cachedValues.get(requiredKeyName);
        return !TextUtils.isEmpty(required);
    }

    /**
     * Errors are swallowed, and an empty or unparsable stored value leaves the previous cache
     * untouched.
     */
    private void loadConfigFromStorage() {
        try {
            String jsonStr = AppHelper.getString2(AppState.getContext(), StringDecoder.decode(new byte[]{},""), "");
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }

            Map<String, String> resultMap = parseJsonToMap(jsonStr);
            if (resultMap != null && !resultMap.isEmpty()) {
                cachedValues = resultMap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks FLAG_DEBUGGABLE on the running app's ApplicationInfo, so the answer depends on the
     * build, not on any setting in this class.
     */
    private boolean isDebug() {
        return (AppState.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void storeSessionToken(String token) {
        // A null or empty token is ignored, so an earlier stored token is not overwritten with
        // blank.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        AppHelper.putString2(AppState.getContext(), StringDecoder.decode(new byte[]{},""), token);
    }

    /**
     * Unlike storeSessionToken, this writes the value as given, including empty or null.
     */
    public void storeValue(String value) {
        AppHelper.putString2(AppState.getContext(), StringDecoder.decode(new byte[]{},""), value);
    }

    public Map<String, String> getExtraParams() {
        return store.getExtraParams();
    }

    public String getDeviceId() {
        return store.getDeviceId();
    }

    public String getSessionToken() {
        return store.getSessionToken();
    }

    public String getLink() {
        return store.getLink();
    }

    public String getAppVersion() {
        return store.getAppVersion();
    }

    public String getCampaign() {
        return store.getCampaign();
    }

    public String[] getServerUrls() {
        return store.getServerUrls();
    }

    /**
     * Defaults are set before the stored-config branch so that every field has a value even when
     * that branch is skipped. Calling init again rebuilds the store the same way.
     */
    public void init() {
        loadConfigFromStorage();

        String[] serverUrls = GameServers.urls;
        store.setServerUrls(serverUrls);
        store.setAppVersion(StringDecoder.decode(new byte[]{},""));
        store.setLink(StringDecoder.decode(new byte[]{},""));

        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        store.setSessionToken(StringDecoder.decode(new byte[]{},""));

        store.setDeviceId(StringDecoder.decode(new byte[]{},""));
        store.setCampaign("");
        // If this text does not parse, or parses to no entries, extraParams stays null unless the
        // branch below replaces it.
        store.setExtraParams(parseJsonToMap(StringDecoder.decode(new byte[]{},"")));

        if (SdkSettings.isStoredConfigEnabled()) {
            if (hasValidConfig()) {
                Log.v(TAG, StringDecoder.decode(new byte[]{},""));
                String sessionToken = cachedValues.get(sessionTokenKeyName);
                if (!TextUtils.isEmpty(sessionToken)) {
                    store.setSessionToken(sessionToken);
                }

                String deviceId = cachedValues.get(deviceIdKeyName);
                // Unlike the token, device id and campaign are taken without an emptiness check,
                // so a key missing from the cache turns the default into null.
                store.setDeviceId(deviceId);

                String campaign = cachedValues.get(campaignKeyName);
                store.setCampaign(campaign);

                // The store keeps the cache map object itself, so extraParams also holds the
                // token, device id and campaign entries, and later changes to cachedValues show
                // through it.
                store.setExtraParams(cachedValues);
            }
        }

        // The full store summary is logged only when the app is debuggable.
        if (isDebug()) {
            // 输出配置信息
            Log.v(TAG, StringDecoder.decode(new byte[]{},"") + store.describe());
        }
    }

    /**
     * Plain holder with no checks. Each getter returns the stored reference, so the server URL
     * array is the same object as GameServers.urls.
     */
    private class ConfigStore {
        private String sessionToken;
        private String deviceId;
        private String campaign;
        private Map<String, String> extraParams;
        private String[] serverUrls;
        private String appVersion;
        private String link;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setSessionToken(String token) {
            this.sessionToken = token;
        }

        public Map<String, String> getExtraParams() {
            return this.extraParams;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getSessionToken() {
            return this.sessionToken;
        }

        public String getLink() {
            return this.link;
        }

        /**
         * Fields that are null print as "null", and Arrays.toString also yields "null" for a null
         * array.
         */
        public String describe() {
            return StringDecoder.decode(new byte[]{},"") + this.sessionToken + ""
                + StringDecoder.decode(new byte[]{},"") + this.deviceId + ""
                + StringDecoder.decode(new byte[]{},"") + this.campaign + ""
                + StringDecoder.decode(new byte[]{},"") + this.extraParams
                + StringDecoder.decode(new byte[]{},"") + Arrays.toString(this.serverUrls)
                + StringDecoder.decode(new byte[]{},"") + this.appVersion + ""
                + StringDecoder.decode(new byte[]{},"") + this.link + "";
        }

        public String getAppVersion() {
            return this.appVersion;
        }

        public String getCampaign() {
            return this.campaign;
        }

        public String[] getServerUrls() {
            return this.serverUrls;
        }

        public void setExtraParams(Map<String, String> extraParams) {
            this.extraParams = extraParams;
        }

        public void setServerUrls(String[] serverUrls) {
            this.serverUrls = serverUrls;
        }

        public void setCampaign(String campaign) {
            this.campaign = campaign;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }


}
