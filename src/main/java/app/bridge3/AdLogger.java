/*
 * AdBridge implementation that performs no bridge work. Every method except isReady writes one
 * error-level log line with TAG, and some of them append the incoming string. Every boolean method
 * returns true whatever its input, so a caller always sees success. The list arguments are never
 * read.
 */
package app.bridge3;

import static strings.StringDecoder.decode;

import android.util.Log;

import com.appsflyer.OfferInfo;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.ProductInfo;

import java.util.List;

public class AdLogger implements AdBridge {
    @Override
    public boolean reportEvents(List<ProductInfo> adList) {
        // The ProductInfo list is not read; only a fixed log line is written before true is
        // returned.
        Log.e(TAG, decode(new byte[]{}, "" ));

        return  true;
    }

    @Override
    public boolean reportBatch(List<ProductInfo> eventArrayList) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return true;
    }

    /**
     * Declared below some methods, but as a static field it is initialised when the class is
     * initialised, before any of them can run.
     */
    private static String TAG = decode(new byte[]{}, "" );

    @Override
    public boolean reportAdEvents(List<OfferInfo> adList) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return  true;
    }

    @Override
    public boolean reportPurchases(List<PurchaseInfo> EventsList) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return  true;
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        // The enabled value only appears in the log; no state changes, and true is returned for
        // both values.
        Log.e(TAG, decode(new byte[]{}, "" ) + enabled);

        return true;
    }

    @Override
    public void flush() {
        // Nothing is buffered in this class, so flush has nothing to write and only logs.
        Log.e(TAG, decode(new byte[]{}, "" ));
    }

    @Override
    public void logDebug(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) );

    }

    @Override
    public void resetState(String command) {
        Log.e(TAG, decode(new byte[]{}, "" ));

    }

    @Override
    public void trackView(String message) {
        // Methods such as this one append the message to the log line, while others such as
        // trackClick drop it.
        Log.e(TAG, decode(new byte[]{}, "" ) + message);
    }

    @Override
    public boolean trackClick(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return true;
    }

    @Override
    public void trackClose(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));
    }

    @Override
    public void trackError(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) + message);

    }

    @Override
    public void trackLoad(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) + message);

    }

    @Override
    public boolean trackImpression(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return true;
    }

    @Override
    public boolean trackRequest(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return true;
    }

    @Override
    public void trackResponse(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) + message);

    }

    @Override
    public boolean trackAction(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return true;
    }

    @Override
    public boolean trackEvent(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return true;
    }

    @Override
    public boolean trackScreen(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));
        return true;
    }

    @Override
    public boolean trackStart(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return true;
    }

    @Override
    public void trackFinish(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) + message);
    }

    @Override
    public void trackDismiss(String arg0) {
        Log.e(TAG, decode(new byte[]{}, "" ));

    }

    @Override
    public boolean trackSkip(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return true;
    }

    @Override
    public boolean trackPause(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) + message);
        return true;
    }

    @Override
    public boolean trackComplete(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));
        return true;
    }

    @Override
    public boolean trackOpen(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ));

        return true;
    }

    @Override
    public void onRewardedVideoAdClosed(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) + message);

    }

    @Override
    public void onInterstitialAdClicked(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) + message);

    }

    /**
     * Writes no log line and ignores the message.
     */
    @Override
    public boolean isReady(String message) {
        return true;
    }

    @Override
    public boolean sendProductList(String message) {
        // The four send methods log the message and return true; none of them forwards it
        // anywhere.
        Log.e(TAG, decode(new byte[]{}, "" ) + message);
        return true;
    }

    @Override
    public boolean sendOrderList(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) + message);
        return true;
    }

    @Override
    public boolean sendOrderResult(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) + message);
        return true;
    }

    @Override
    public boolean sendOrder(String message) {
        Log.e(TAG, decode(new byte[]{}, "" ) + message);
        return true;
    }
}
