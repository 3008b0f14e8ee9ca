/*
 * Eager singleton whose init runs each start-up step on the calling thread in a fixed sequence,
 * beginning with AppState and the debug setting and ending with the Pomelo restart.
 */
package startup;

import android.app.Application;

import app.billing.PurchaseEventHandler;
import app.billing.PurchaseManager;
import app.billing.ServerClock;
import app.bridge2.NetworkChangeReceiver;
import app.bridge2.SdkFacade;
import app.common.DebugLog;
import app.common.Settings2;
import app.settings2.ConfigManager;
import com.appsflyer.SdkSettings;
import com.appsflyer.AppState;
import com.appsflyer.ad.AdManagerFacade;
import connection.ConnectionManager;
import connection.ReconnectManager;
import pomelo2.PomeloManager;
import seltera.SelteRaManager;

// The app-wide start-up: each part once, in the order the parts rely on each other.
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        AppState.init(application);
        // The debug flag follows whether the app is debuggable and is set before config and the
        // SDKs start.
        Settings2.setIsDebug(DebugLog.isDebuggable(application));
        ConfigManager.getInstance().init();
        SdkFacade.getInstance().initAnalytics(application);
        AdManagerFacade.getInstance().init(application);
        // SelteRa is the only step gated by a setting; every other step always runs.
        if (SdkSettings.isSelteRaEnabled()) {
            SelteRaManager.getInstance().init(application);
        }
        // Two distinct RevenueTracker classes, from the revenue and app.revenue packages, are both
        // started.
        revenue.RevenueTracker.getInstance().init();
        app.revenue.RevenueTracker.getInstance().init();
        app.referrer.ReferrerManager.getInstance().init(application);
        ServerClock.getInstance().init();
        PurchaseEventHandler.getInstance().init();
        PurchaseManager.getInstance().init();
        ReconnectManager.getInstance().init();
        ConnectionManager.getInstance().init();
        NetworkChangeReceiver.register(application);
        PomeloManager.getInstance().restart();
    }
}
