/*
 * A single shared instance with no state of its own; every answer is read from ConfigManager when
 * asked.
 */
package baseconfig;

import app.settings2.ConfigManager;

// The state of the app's stored config: reload reads it again; ready once ConfigManager holds a config.
// Serves both SDK stacks.
public class ConfigState {
    private static final ConfigState instance = new ConfigState();

    public static ConfigState getInstance() {
        return instance;
    }

    public void reload() {
        // Reloading means running ConfigManager's init again. isReady turns true only once a
        // non-null extra-params map is held.
        ConfigManager.getInstance().init();
    }

    public boolean isReady() {
        // Readiness rests only on the extra-params map being non-null, the same map RemoteConfig
        // reads its keys from.
        return ConfigManager.getInstance().getExtraParams() != null;
    }

    // The campaign the install came from.
    public String getLabel() {
        return ConfigManager.getInstance().getCampaign();
    }

    // The least gap between two interstitials, in seconds; no config key names it.
    public float getInterstitialGap() {
        // Always 0 seconds here.
        return 0f;
    }
}
