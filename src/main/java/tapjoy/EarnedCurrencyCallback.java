/*
 * Reacts to currency the user has earned. It passes the name and amount as event JSON to the
 * optional RewardCallback, then records an ad event through logAd, tagged with the current
 * placement name.
 */
package tapjoy;

import android.util.Log;

import com.tapjoy.TJEarnedCurrencyListener;

import strings.StringDecoder;

class EarnedCurrencyCallback implements TJEarnedCurrencyListener {
    final TapjoyManager manager;
    EarnedCurrencyCallback(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEarnedCurrency(String s, int i) {
        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + i + " " + s);
        // rewardCallback stays null until setRewardCallback is called; the ad event below is
        // logged either way.
        if (manager.rewardCallback != null) {
            manager.rewardCallback.onCurrencyEarned(manager.buildEventJson(s, i));
        }
        manager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), manager.placementName, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), manager.placementName);

    }
}
