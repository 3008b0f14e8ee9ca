/*
 * Every typed getter goes through value(key), which gives null when no config is loaded or the key
 * is null or absent. Each getter then falls back to the caller's default. Nothing is cached, so a
 * reload in ConfigManager shows on the next call.
 */
package baseconfig;

import java.util.Map;

import app.settings2.ConfigManager;

// Key/value remote config: answers from the config ConfigManager holds, the caller's default when a key is
// absent or its value does not read as the type asked for. Serves both SDK stacks.
public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    private String value(String key) {
        Map<String, String> config = ConfigManager.getInstance().getExtraParams();
        return config == null || key == null ? null : config.get(key);
    }

    public String getStringValue(String key, String defaultValue) {
        String value = value(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        String value = value(key);
        // Example: "TRUE" or "1" give true, and "false" or "0" give false. "yes", "2" or a missing
        // key give the default.
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return defaultValue;
    }

    // Whether the feature of that key is switched on; off when absent.
    public boolean getEnableFunc(String key) {
        return getBooleanValue(key, false);
    }

    public float getNumberValue(String key, float defaultValue) {
        try {
            // A null value makes parseFloat throw, and so does text like "abc". Both land in the
            // catch and return the default; "2.5" gives 2.5f.
            return Float.parseFloat(value(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // The share of interstitial shows let through (1 = all); no config key names it.
    public float getScale() {
        return 1f;
    }
}
