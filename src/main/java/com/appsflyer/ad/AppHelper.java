package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.AppsFlyerCore;
import com.facebook.appevents.p_2;

public class AppHelper {

    public static Activity getCurrentActivity(){
        return AppsFlyerCore.getCurrentActivity();
    }

    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static Application getContext() {
        return AppsFlyerCore.getContext();
    }

    public static Handler getHandler() {
        return AppsFlyerCore.getHandler();
    }

    public static boolean getIsNewDay() {
        return AppsFlyerCore.getIsNewDay();
    }

    public static p_2 getEventLogger() {
        return AppsFlyerCore.getEventLogger();
    }
}
