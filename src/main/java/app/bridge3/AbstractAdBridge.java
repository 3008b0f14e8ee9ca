package app.bridge3;

import com.appsflyer.AdEventInfo;
import com.appsflyer.EventInfo;
import com.appsflyer.GsonProvider;
import com.appsflyer.PurchaseInfo;
import strings.StringDecoder;

import java.util.List;

public abstract class AbstractAdBridge implements AdBridge {

    @Override
    public boolean reportAdEvents(List<AdEventInfo> ae) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                GsonProvider.getGson().toJson(ae)
        );
    }

    @Override
    public boolean reportEvents(List<EventInfo> events) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                GsonProvider.getGson().toJson(events)
        );
    }

    @Override
    public boolean reportBatch(List<EventInfo> e) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                GsonProvider.getGson().toJson(e)
        );
    }

    @Override
    public boolean reportPurchases(List<PurchaseInfo> o) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                GsonProvider.getGson().toJson(o)
        );
    }

    @Override
    public boolean trackView(String v) {
        return send(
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
    public boolean trackResponse(String v) {
        return send(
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

    @Override
    public void logException(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    @Override
    public void logError(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    @Override
    public void trackPause(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                "" + p
        );
    }

    @Override
    public void resetState(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                ""
        );
    }

    @Override
    public void queryCurrencyBalance(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                ""
        );
    }

    @Override
    public void flush() {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")
        );
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                "" + enabled
        );
    }

    @Override
    public void adFailed(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    @Override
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

    @Override
    public boolean hasBanner(String p) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    @Override
    public boolean isReady(String p) {
        return send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    @Override
    public void preloadRvAd(String p) {
        send(
                StringDecoder.decode(new byte[]{}, ""),
                p
        );
    }

    /* Delivers a decoded key together with its value to the concrete bridge. */
    protected abstract boolean send(String b, String p);
}
