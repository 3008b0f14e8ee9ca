// Stand-in for the Tapjoy SDK: a placement (the offer wall). A request answers on the main looper, as over
// the network: request success, then content ready; a show reports shown, then dismissed, as if the user
// looked at the wall and closed it.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!Tapjoy.isConnected()) {
                listener.onRequestFailure(this, new TJError(-1, "not connected"));
                return;
            }
            listener.onRequestSuccess(this);
            contentReady = true;
            listener.onContentReady(this);
        });
    }

    public void showContent() {
        if (!contentReady) return;
        contentReady = false;
        Log.i("TapjoyStub", "placement " + name + " shown");
        // Show and dismiss both reach the listener before showContent returns, while Tapjoy
        // reports dismissal only when the user closes the wall.
        listener.onContentShow(this);
        Log.i("TapjoyStub", "placement " + name + " dismissed");
        listener.onContentDismiss(this);
    }
}
