/*
 * A single shared instance that caches nothing: each getter asks ConfigManager anew on every call,
 * so it follows whatever config ConfigManager holds at that moment.
 */
package baseconfig;

import app.settings2.ConfigManager;

// The app's ids from the config: the session token first, the device id second. Serves both SDK stacks.
public class AppInfo {
    private static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    public String getSessionToken() {
        return ConfigManager.getInstance().getSessionToken();
    }

    public String getDeviceId() {
        return ConfigManager.getInstance().getDeviceId();
    }
}
