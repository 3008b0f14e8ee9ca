/*
 * Receives the balance answer requested by TapjoyManager.fetchCurrencyBalance. It forwards that
 * answer to the app's RewardCallback as the JSON built by buildEventJson, using the currency name
 * and amount from the SDK. Failure responses are only logged.
 */
package tapjoy;

import android.util.Log;

import com.tapjoy.TJGetCurrencyBalanceListener;

import org.json.JSONObject;

import strings.StringDecoder;

class CurrencyBalanceCallback implements TJGetCurrencyBalanceListener {
    final TapjoyManager manager;
    CurrencyBalanceCallback(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGetCurrencyBalanceResponse(String s, int i) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + s + StringDecoder.decode(new byte[]{}, "") + i);
        try {
            JSONObject paramObj = new JSONObject();
            paramObj.putOpt(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            paramObj.putOpt(StringDecoder.decode(new byte[]{}, ""), manager.placementName);
            paramObj.putOpt(StringDecoder.decode(new byte[]{}, ""), s);
            paramObj.putOpt(StringDecoder.decode(new byte[]{}, ""), i);

            // The reward callback is optional; without one, the balance is only logged. Any JSON
            // or callback exception is caught below, so it never propagates back into the Tapjoy
            // SDK caller.
            if (manager.rewardCallback != null) {
                manager.rewardCallback.onCurrencyBalance(manager.buildEventJson(s, i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String s) {
        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + s);
    }
}
