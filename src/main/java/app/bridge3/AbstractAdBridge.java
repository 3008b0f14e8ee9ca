/*
 * Funnels every bridge call into a single abstract send(key, payload) that a subclass implements.
 * Each method gets its key from StringDecoder.decode and pairs it with a payload. The list reports
 * turn their list into JSON with the shared Gson from GsonProvider, most string methods forward
 * their argument unchanged, and a few send a fixed or derived string instead. Boolean methods
 * return whatever send returns, while void methods drop it. No state is held here, so any call
 * order rules live in the concrete send.
 */
package app.bridge3;

import com.appsflyer.OfferInfo;
import com.appsflyer.GsonProvider;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.ProductInfo;
import strings.StringDecoder;

import java.util.List;

/**
 * Subclasses supply only send; every public method here builds its key and payload and hands both
 * to it, so delivery, threading and failure handling all happen in the subclass.
 */
public abstract class AbstractAdBridge implements AdBridge {

    /**
     * The whole offer list becomes one JSON string, so the receiver gets one payload per call, not
     * one per entry; an empty list gives "[]" and a null list gives "null" through Gson.
     */
    @Override
    public boolean reportAdEvents(List<OfferInfo> ae) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                GsonProvider.getGson().toJson(ae)
        );
    }

    /**
     * Serializes the ProductInfo list the same way as reportAdEvents; reportBatch below does the
     * same for its list.
     */
    @Override
    public boolean reportEvents(List<ProductInfo> events) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                GsonProvider.getGson().toJson(events)
        );
    }

    @Override
    public boolean reportBatch(List<ProductInfo> e) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                GsonProvider.getGson().toJson(e)
        );
    }

    /**
     * Purchase records follow the same JSON path, so any change to the Gson setup in GsonProvider
     * changes this payload too.
     */
    @Override
    public boolean reportPurchases(List<PurchaseInfo> o) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                GsonProvider.getGson().toJson(o)
        );
    }

    /**
     * Declared void, so the caller cannot learn whether send accepted the view, unlike the boolean
     * trackScreen.
     */
    @Override
    public void trackView(String v) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean trackScreen(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean trackRequest(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public void trackResponse(String v) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean trackImpression(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean trackSkip(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean trackAction(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean trackClick(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean trackComplete(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean trackOpen(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public void logDebug(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    /**
     * Not declared in AdBridge, so logException and logError can only be called through this class
     * or a subclass type, not through the interface.
     */
    public void logException(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    public void logError(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    /**
     * Concatenating with "" turns a null p into the text "null" rather than a null reference, so
     * send never gets null here; for example, p = "x" is sent as "x".
     */
    @Override
    public boolean trackPause(String p) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                "" + p
        );
    }

    /**
     * The argument p is not used: an empty payload is sent, and queryCurrencyBalance and
     * reportClose below do the same.
     */
    @Override
    public void resetState(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                ""
        );
    }

    /**
     * Sends no currency id, unlike QueryCurrencyBalanceTask, which passes its id to
     * AdManagerFacade.
     */
    public void queryCurrencyBalance(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                ""
        );
    }

    /**
     * Both key and payload come from StringDecoder, so this call carries no caller data at all.
     */
    @Override
    public void flush() {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")
        );
    }

    /**
     * The boolean becomes the text "true" or "false" before sending, and send's result is the
     * return value.
     */
    @Override
    public boolean setEnabled(boolean enabled) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                "" + enabled
        );
    }

    /**
     * adFailed, hasBanner and preloadRvAd are not in AdBridge and are reachable only through this
     * class.
     */
    public void adFailed(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    public void reportClose(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                ""
        );
    }

    @Override
    public void onInterstitialAdClicked(String id) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                id
        );
    }

    @Override
    public void onRewardedVideoAdClosed(String id) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                id
        );
    }

    /**
     * The answer to this query is simply send's return value, so its meaning depends entirely on
     * the subclass.
     */
    public boolean hasBanner(String p) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    /**
     * Readiness is whatever the concrete send returns for this placement id; nothing is checked
     * here.
     */
    @Override
    public boolean isReady(String p) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    public void preloadRvAd(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    @Override
    public boolean trackStart(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean trackEvent(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean sendProductList(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean sendOrderList(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean sendOrderResult(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public boolean sendOrder(String v) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public void trackClose(String v) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public void trackFinish(String v) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public void trackDismiss(String v) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public void trackError(String v) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    @Override
    public void trackLoad(String v) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                v
        );
    }

    /* Delivers a decoded key together with its value to the concrete bridge. */
    protected abstract boolean send(String b, String p);
}
