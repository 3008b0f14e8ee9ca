/*
 * Static pass-through helpers. All but isDebuggable forward to AppState, which gives the ad
 * managers the current activity, the application, the handler, the new-day flag and the Facebook
 * event logger.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.AppState;
import com.facebook.appevents.AppEventsLogger;

public class AppHelper {

    public static Activity getCurrentActivity(){
        return AppState.getCurrentActivity();
    }

    /**
     * True when the FLAG_DEBUGGABLE bit is set in the application flags, meaning the manifest
     * marks the app debuggable.
     */
    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static Application getContext() {
        return AppState.getContext();
    }

    /**
     * The ad managers post their delayed retry runnables on this handler.
     */
    public static Handler getHandler() {
        return AppState.getHandler();
    }

    public static boolean getIsNewDay() {
        return AppState.getIsNewDay();
    }

    public static AppEventsLogger getEventLogger() {
        return AppState.getEventLogger();
    }
}
