/*
 * On process start, after the framework's onCreate, SdkFacade.init is given the Application. The
 * log line then reads the length of ConfigManager's server list, so it expects init to leave a
 * non-null array.
 */
package com.android.game;

import android.app.Application;
import android.util.Log;

import app.bridge2.SdkFacade;
import app.settings2.ConfigManager;

// Starts the app's parts once (SdkFacade.init hands on to startup.AppInitializer).
public class GameApplication extends Application {
    private static final String TAG = "GameApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        SdkFacade.getInstance().init(this);
        Log.i(TAG, "init: core and config ready, servers " + ConfigManager.getInstance().getServerUrls().length);
    }
}
