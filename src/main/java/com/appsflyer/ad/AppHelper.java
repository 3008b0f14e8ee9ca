package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.Q1hFtLk_box;
import com.facebook.appevents.AppEventsLogger;

public class AppHelper {

    public static Activity getCurrentActivity(){
        return Q1hFtLk_box.getCurrentActivity();
    }

    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static Application getContext() {
        return Q1hFtLk_box.getContext();
    }

    public static Handler getHandler() {
        return Q1hFtLk_box.getHandler();
    }

    public static boolean getIsNewDay() {
        return Q1hFtLk_box.getIsNewDay();
    }

    public static AppEventsLogger getEventLogger() {
        return Q1hFtLk_box.getEventLogger();
    }
}
