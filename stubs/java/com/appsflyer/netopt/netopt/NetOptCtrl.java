// Stand-in for the NetOptCtrl SDK (network optimisation): no service here. A control code above 0
// switches it on, 0 or less off; each switch is reported to both listeners it was given, and the
// "really used" state is the last one reported.
package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.appsflyer.netopt.netopt.listener.NetOptListener;

public class NetOptCtrl {
    private static final String TAG = "NetOptStub";
    private static final NetOptCtrl INSTANCE = new NetOptCtrl();
    private NetOptListener listener;
    private NetOptListener realListener;
    private boolean used;

    public static NetOptCtrl getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String key) {
        Log.i(TAG, "init " + key);
    }

    public void setSelteRaListener(NetOptListener listener) {
        this.listener = listener;
    }

    public void setRealSelteRaListener(NetOptListener listener) {
        this.realListener = listener;
    }

    public void selteRaCtrl(int code) {
        used = code > 0;
        Log.i(TAG, "control " + code + " enabled=" + used);
        if (listener != null) listener.onEnable(used);
        if (realListener != null) realListener.onEnable(used);
    }

    public boolean isSuccessUsed() {
        return used;
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
