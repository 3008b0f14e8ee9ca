/*
 * Drives one offer-wall request made by TapjoyManager.requestPlacement. Either success or failure
 * of the request closes the loading indicator. Content is shown once it is ready, whether it is
 * already ready on success or signalled later through onContentReady. Showing content logs an ad
 * event, and dismissing it schedules the manager's currencyBalanceRefresh after a delay.
 */
package tapjoy;

import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import strings.StringDecoder;

class PlacementCallback implements TJPlacementListener {
    final TapjoyManager manager;
    PlacementCallback(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        // The loading indicator is closed here even when content is not ready yet; in that case
        // onContentReady shows the content later.
        manager.hideLoading();

        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjPlacement.isContentReady());
        if (tjPlacement.isContentReady()) {
            tjPlacement.showContent();
        }
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjError.code + StringDecoder.decode(new byte[]{}, "") + tjError.message);
        manager.hideLoading();
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjPlacement.getName());
        // showContent is called only when the placement reports its content as ready.
        if (tjPlacement.isContentReady()) {
            tjPlacement.showContent();
        }
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjPlacement.getName());
        // The ad event records the manager's current placementName, not the name of the placement
        // passed in.
        manager.logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), manager.placementName, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), manager.placementName);

    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // refresh the balance a little after the content is closed
        TapjoyManager.handler.postDelayed(manager.currencyBalanceRefresh, 3500);
    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Purchase and reward action requests are only logged; nothing here acts on them.
     */
    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onClick(TJPlacement tjPlacement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjPlacement.getName());
    }
}
