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

public class Q1hFtLk_box {
    public static boolean crxcJku_box;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static long cuH4dBl_box = System.currentTimeMillis();
    private static AppEventsLogger vKJCuQ7_box = null;

    @SuppressLint("StaticFieldLeak")
    private static Activity IZegiZL_box;
    private static boolean SpEbRAX_box = false;
    private static Application zRcBYeh_box;

    private static Boolean ekG7Qe4_box = null;


    public static Handler getHandler() {
        return HANDLER;
    }


    public static Application getContext() {
        return zRcBYeh_box;
    }

    public static void fzCkS5l_box(Application application) {
        Q1hFtLk_box.zRcBYeh_box = application;
    }

    public static Activity Khkr6in_box() {
        return IZegiZL_box;
    }

    public static void fzCkS5l_box(Activity currentActivity) {
        Q1hFtLk_box.IZegiZL_box = currentActivity;
    }

    public static long HvCRjE0_box() {
        return cuH4dBl_box;
    }

    private static void fzCkS5l_box(AppEventsLogger tracker) {
        Q1hFtLk_box.vKJCuQ7_box = tracker;
    }

    public static AppEventsLogger uLgWATW_box() {
        return vKJCuQ7_box;
    }

    public static long T7gaQHj_box() {
        return System.currentTimeMillis() - HvCRjE0_box();
    }

    public static boolean getIsNewDay() {
        return SpEbRAX_box;
    }

    public static void init(Application application) {
        Q1hFtLk_box.zRcBYeh_box = application;
        SpEbRAX_box = SiriKbt_box();
        oFJ6lCO_box();
        cuH4dBl_box = System.currentTimeMillis();
        mk2SMko_box(application);
    }

    private static void mk2SMko_box(Context context) {
        String apiKey = AppHelper.getMetaDataString(context, StringDecoder.decode(new byte[]{}, ""));
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + apiKey);
        if (!TextUtils.isEmpty(apiKey) && !TextUtils.equals(apiKey, StringDecoder.decode(new byte[]{}, ""))) {
            AppEventsLogger tracker = AppEventsLogger.newLogger(context);
            fzCkS5l_box(tracker);
        }
    }

    // True when the stored timestamp falls on another day than now; then stores the current time.
    private static boolean SiriKbt_box() {
        long lastSavedDateMillis = AppHelper.getLong2(getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
        long currentTimeMillis = System.currentTimeMillis();
        int lastSavedDays = (int) (lastSavedDateMillis / 86400000);
        int currentDays = (int) (currentTimeMillis / 86400000);
        if (lastSavedDays != currentDays) {
            AppHelper.putLong2(getContext(), StringDecoder.decode(new byte[]{}, ""), currentTimeMillis);
            return true;

        } else {
            return false;
        }
    }

    // Reads the stored flag once (default true) and, if set, clears it in storage.
    public static boolean oFJ6lCO_box() {
        if (ekG7Qe4_box == null) {
            ekG7Qe4_box = AppHelper.getBoolean2(getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (ekG7Qe4_box) {
                AppHelper.putBoolean2(getContext(), StringDecoder.decode(new byte[]{}, ""), false);
            }
        }
        return ekG7Qe4_box;
    }
}
