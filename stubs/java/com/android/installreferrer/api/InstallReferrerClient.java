// Stand-in for the Play install-referrer client. There is no Play Store service on this machine, so the
// referrer is not available: each connection is reported lost (on the main looper) and never set up.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

public class InstallReferrerClient {
    private static final String TAG = "InstallReferrerStub";
    private static int connections;

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        Log.i(TAG, "install referrer service not available: connection " + ++connections + " lost");
        new Handler(Looper.getMainLooper()).post(listener::onInstallReferrerServiceDisconnected);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        // Play's client throws IllegalStateException when not connected, not RemoteException.
        throw new RemoteException("install referrer service not connected");
    }

    public void endConnection() {
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
