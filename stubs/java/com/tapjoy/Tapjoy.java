// Stand-in for the Tapjoy SDK (offer wall): no service here. Connect succeeds on the main looper; the
// currency balance is kept here, starts at 0 and grows only by earnCurrency (a test's own call), which
// also tells the earned-currency listener.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

public class Tapjoy {
    private static final String TAG = "TapjoyStub";
    private static final String CURRENCY = "coins";
    private static boolean connected;
    private static int balance;
    private static TJEarnedCurrencyListener earnedListener;

    public static void connect(Context context, String sdkKey, Hashtable<String, String> params, TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            Log.i(TAG, "connected " + sdkKey + " " + params);
            // Always succeeds and never calls onConnectFailure, while Tapjoy can fail to connect.
            listener.onConnectSuccess();
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserID(String userId, TJSetUserIDListener listener) {
        Log.i(TAG, "user " + userId);
        listener.onSetUserIDSuccess();
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if (!connected) {
            listener.onGetCurrencyBalanceResponseFailure("not connected");
            return;
        }
        // Answers before returning, from the balance kept here, while Tapjoy asks its server and
        // answers later.
        listener.onGetCurrencyBalanceResponse(CURRENCY, balance);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedListener = listener;
    }

    // Not a Tapjoy call: stands for the user completing an offer.
    public static void earnCurrency(int amount) {
        balance += amount;
        if (earnedListener != null) earnedListener.onEarnedCurrency(CURRENCY, amount);
    }
}
