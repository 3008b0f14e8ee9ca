/*
 * A lazily created process-wide singleton that owns at most one AdmobAppOpenAd, built from a unit
 * id read out of a config map. When init is called again with a usable id, it recycles the
 * previous instance before creating the new one, so only the newest keeps receiving lifecycle
 * events.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

import strings.StringDecoder;

public class AdmobAppOpenAdManager {
    private final String
            TAG =
            StringDecoder.decode(new byte[] {}, "");
    private static AdmobAppOpenAdManager
            instance;
    private AdmobAppOpenAd
            admobAppOpenAd = null;

    private AdmobAppOpenAdManager() {
    }

    public static AdmobAppOpenAdManager
    getInstance() {
        // Created on the first call without locking, and every later call returns the same object.
        if (instance == null) {
            instance = new AdmobAppOpenAdManager();
        }
        return instance;
    }

    public void
    init(Application application, Map<String, String> map) {
        // A null map, or a missing, empty or reserved id, leaves any existing instance running
        // unchanged.
        if (map == null) {
            return;
        }

        final String
                admobAppOpenAdUnitId = map.get(StringDecoder.decode(new byte[] {}, ""));
        if (TextUtils.isEmpty(admobAppOpenAdUnitId) || TextUtils.equals(admobAppOpenAdUnitId, StringDecoder.decode(new byte[] {}, ""))) {
            return;
        }

        // Recycling first unregisters the old instance's listeners, so two instances never both
        // show ads on foreground.
        if (admobAppOpenAd != null) {
            admobAppOpenAd.recycle();
        }
        admobAppOpenAd = new AdmobAppOpenAd(application, admobAppOpenAdUnitId);
    }
}
