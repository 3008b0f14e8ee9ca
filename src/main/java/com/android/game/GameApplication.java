package com.android.game;

import android.app.Application;
import android.util.Log;

import app.common.DebugLog;
import app.common.Settings2;
import app.settings2.ConfigManager;
import com.appsflyer.MfKyQyt_box;
import com.appsflyer.Q1hFtLk_box;
import com.appsflyer.ad.AdManagerFacade;
import seltera.SelteRaManager;

// Starts each part of the app once, in the order the parts rely on each other.
public class GameApplication extends Application {
    private static final String TAG = "GameApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Q1hFtLk_box.init(this);
        Settings2.setIsDebug(DebugLog.isDebuggable(this));
        ConfigManager.getInstance().init();
        analytics2.SdkFacade.init(this);
        AdManagerFacade.getInstance().init(this);
        if (MfKyQyt_box.rPoGBbJ_box()) {
            SelteRaManager.getInstance().init(this);
        }
        revenue.RevenueTracker.getInstance().init();
        app.revenue.RevenueTracker.getInstance().init();
        app.referrer.ReferrerManager.getInstance().init(this);
        Log.i(TAG, "init: core and config ready, servers " + ConfigManager.getInstance().getServerUrls().length);
    }
}
