package startup;

import android.app.Application;

import app.common.DebugLog;
import app.common.Settings2;
import app.settings2.ConfigManager;
import com.appsflyer.Q1hFtLk_box;

// The app-wide start-up: app state, debug logging and the config, in the order the parts rely on them.
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        Q1hFtLk_box.init(application);
        Settings2.setIsDebug(DebugLog.isDebuggable(application));
        ConfigManager.getInstance().init();
    }
}
