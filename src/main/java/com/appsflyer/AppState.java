/*
 * Static holder of process-wide state: the Application, the current Activity, a main-thread
 * Handler, the start time and an optional AppEventsLogger. init must run first with the
 * Application, because checkNewDay and isFirstStart read and write storage through getContext.
 * init also resets the start time that getTimeSinceStart measures from. Other code posts to the
 * main thread through the shared Handler and sets activityResumed and the current Activity.
 */
package com.appsflyer;

import app.common.AppHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import strings.StringDecoder;

public class AppState {
    public static boolean activityResumed;
    /**
     * Bound to the main looper at class load, so anything posted to it from any thread runs on the
     * UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Set at class load and set again in init, so the time since start counts from init once init
     * has run.
     */
    private static long startTime = System.currentTimeMillis();
    private static AppEventsLogger eventLogger = null;

    @SuppressLint("StaticFieldLeak")
    private static Activity currentActivity;
    private static boolean isNewDay = false;
    private static Application application;

    /**
     * Null until isFirstStart first runs. The Boolean wrapper lets the stored flag be read only
     * once per process.
     */
    private static Boolean firstStart = null;


    public static Handler getHandler() {
        return HANDLER;
    }


    public static Application getContext() {
        return application;
    }

    public static void setContext(Application application) {
        AppState.application = application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        AppState.currentActivity = currentActivity;
    }

    public static long getStartTime() {
        return startTime;
    }

    private static void setEventLogger(AppEventsLogger tracker) {
        AppState.eventLogger = tracker;
    }

    public static AppEventsLogger getEventLogger() {
        return eventLogger;
    }

    public static long getTimeSinceStart() {
        return System.currentTimeMillis() - getStartTime();
    }

    public static boolean getIsNewDay() {
        return isNewDay;
    }

    public static void init(Application application) {
        AppState.application = application;
        // Order matters: application must already be set here, because both checks use getContext
        // to reach storage.
        isNewDay = checkNewDay();
        isFirstStart();
        startTime = System.currentTimeMillis();
        initEventLogger(application);
    }

    private static void initEventLogger(Context context) {
        String apiKey = AppHelper.getMetaDataString(context, StringDecoder.decode(new byte[]{}, ""));
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + apiKey);
        // The logger is created only when the meta-data value is non-empty and differs from the
        // decoded comparison string. Otherwise getEventLogger keeps returning null.
        if (!TextUtils.isEmpty(apiKey) && !TextUtils.equals(apiKey, StringDecoder.decode(new byte[]{}, ""))) {
            AppEventsLogger tracker = AppEventsLogger.newLogger(context);
            setEventLogger(tracker);
        }
    }

    // True when the stored timestamp falls on another day than now; then stores the current time.
    private static boolean checkNewDay() {
        long lastSavedDateMillis = AppHelper.getLong2(getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // Counts whole UTC days since the epoch, at 86,400,000 ms each. So 23:59 and 00:01 UTC are
        // different days although only two minutes apart. A missing stored value reads as 0, which
        // is day zero, so the first run always counts as a new day.
        int lastSavedDays = (int) (lastSavedDateMillis / 86400000);
        int currentDays = (int) (currentTimeMillis / 86400000);
        if (lastSavedDays != currentDays) {
            // Written only when the day changes, so within one day the stored time stays that of
            // the first launch.
            AppHelper.putLong2(getContext(), StringDecoder.decode(new byte[]{}, ""), currentTimeMillis);
            return true;

        } else {
            return false;
        }
    }

    // Reads the stored flag once (default true) and, if set, clears it in storage.
    public static boolean isFirstStart() {
        // The first call reads the flag and clears it in storage. Later calls in this process
        // return the cached value, and later runs read false, so only the very first run gets
        // true.
        if (firstStart == null) {
            firstStart = AppHelper.getBoolean2(getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (firstStart) {
                AppHelper.putBoolean2(getContext(), StringDecoder.decode(new byte[]{}, ""), false);
            }
        }
        return firstStart;
    }
}
