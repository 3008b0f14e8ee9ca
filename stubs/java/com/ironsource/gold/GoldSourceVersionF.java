// Stand-in for the IronSource SDK (obfuscated entry GoldSourceVersionF): no service here; it logs the
// debug settings and the initialisation it is given.
package com.ironsource.gold;

import android.util.Log;

import com.ironsource.conf.DebugSettings;

public class GoldSourceVersionF {
    private static final GoldSourceVersionF INSTANCE = new GoldSourceVersionF();

    public static GoldSourceVersionF getInstance() {
        return INSTANCE;
    }

    public GoldSourceVersionF setDebugSettings(DebugSettings settings) {
        Log.i("IronSourceStub", "debug settings " + settings);
        return this;
    }

    public void initialize(String appKey, String userId) {
        Log.i("IronSourceStub", "initialize " + appKey + " " + userId);
    }
}
