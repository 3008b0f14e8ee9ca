/*
 * Handles the result of Tapjoy.connect. Failure is only logged. Success reads the current currency
 * balance and then installs the earned-currency listener on TapjoyManager, both of which run only
 * after a successful connection.
 */
package tapjoy;

import android.util.Log;

import com.tapjoy.TJConnectListener;

import strings.StringDecoder;

class ConnectCallback implements TJConnectListener {
    final TapjoyManager manager;
    ConnectCallback(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectFailure() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onConnectSuccess() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        manager.fetchCurrencyBalance();
        manager.registerEarnedCurrencyListener();
    }
}
