/*
 * Each tracking or ad callback picks a type tag and a text payload, then hands both to send. The
 * payload is Gson JSON for the list-based reports, and the raw argument, its text form or an empty
 * string for the rest. send refuses while the tracker's jsReady flag is false. Otherwise it builds
 * a script from the resolved prefix, tag and payload and queues it on the GL thread of the current
 * Cocos2dxActivity through Cocos2dxEvalTask. The boolean methods return send's result, so true
 * means only that the script was queued, not that it ran.
 */
package app.engine;

import android.text.TextUtils;
import android.util.Log;

import app.bridge3.AbstractAdBridge;
import app.bridge3.ActivityTracker;
import strings.StringDecoder;

import com.appsflyer.OfferInfo;
import com.appsflyer.GsonProvider;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.ProductInfo;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/* AppsFlyerBridge - Forwards ad and tracking events to JavaScript
 * through the Cocos2d-x JavascriptJavaBridge.
 */
public class AppsFlyerBridge extends AbstractAdBridge {

    private final String defaultPrefix = StringDecoder.decode(new byte[]{}, "");
    private final String alternatePrefix = StringDecoder.decode(new byte[]{}, "");

    // Picks the script prefix from the tracker's state, falling back to the default.
    private String resolvePrefix() {
        // Mode 1 wins even when the tracker holds its own prefix, and a non-empty tracker prefix
        // wins over the default.
        if (ActivityTracker.getInstance().getMode() == 1) {
            return alternatePrefix;
        }
        else if (!TextUtils.isEmpty(ActivityTracker.getInstance().getScriptPrefix())) {
            return ActivityTracker.getInstance().getScriptPrefix();
        }
        return defaultPrefix;
    }

    @Override
    public boolean reportAdEvents(List<OfferInfo> events) {
        // Gson writes the whole list as one JSON array, so an empty list still goes out as an
        // array with no elements.
        String json = GsonProvider.getGson().toJson(events);
        return send(StringDecoder.decode(new byte[]{}, ""), json);
    }

    @Override
    public void logDebug(String message) {
        // The concatenation turns a null message into the text null.
        send(StringDecoder.decode(new byte[]{}, ""), "" + message);
    }

    @Override
    public void resetState(String reason) {
        send(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean reportEvents(List<ProductInfo> events) {
        String json = GsonProvider.getGson().toJson(events);
        return send(StringDecoder.decode(new byte[]{}, ""), json);
    }

    @Override
    public boolean reportBatch(List<ProductInfo> popups) {
        String json = GsonProvider.getGson().toJson(popups);
        return send(StringDecoder.decode(new byte[]{}, ""), json);
    }

    @Override
    public boolean reportPurchases(List<PurchaseInfo> purchases) {
        String json = GsonProvider.getGson().toJson(purchases);
        return send(StringDecoder.decode(new byte[]{}, ""), json);
    }

    @Override
    public boolean trackScreen(String message) {
        return send(StringDecoder.decode(new byte[]{}, ""), message);
    }

    @Override
    public boolean trackAction(String analyticsInfo) {
        return send(StringDecoder.decode(new byte[]{}, ""), analyticsInfo);
    }

    @Override
    public void trackView(String identifier) {
        send(StringDecoder.decode(new byte[]{}, ""), identifier);
    }

    @Override
    public void trackClose(String identifier) {
        send(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void trackError(String message) {
        send(StringDecoder.decode(new byte[]{}, ""), message);
    }

    @Override
    public void trackLoad(String identifier) {
        send(StringDecoder.decode(new byte[]{}, ""), identifier);
    }

    @Override
    public void trackResponse(String identifier) {
        send(StringDecoder.decode(new byte[]{}, ""), identifier);
    }

    @Override
    public void flush() {
        send(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean trackComplete(String analyticsInfo) {
        return send(StringDecoder.decode(new byte[]{}, ""), analyticsInfo);
    }

    @Override
    public boolean setEnabled(boolean value) {
        // The flag goes out as its text form, true or false.
        return send(StringDecoder.decode(new byte[]{}, ""), "" + value);
    }

    @Override
    protected boolean send(String type, String message) {
        // Nothing is buffered while the JavaScript side is not ready: the event is logged and
        // dropped, and boolean callers get false.
        if (!ActivityTracker.getInstance().jsReady) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        // The script joins, in order, the prefix from resolvePrefix, decoded pieces, the type tag
        // and the payload, and the payload is inserted as given.
        String url = resolvePrefix() + StringDecoder.decode(new byte[]{}, "") + type + StringDecoder.decode(new byte[]{}, "") + message + StringDecoder.decode(new byte[]{}, "");
        // Only a Cocos2dxActivity provides the GL thread the script runs on, so any other
        // activity, or none, makes the call return false.
        if (ActivityTracker.getInstance().getActivity() instanceof Cocos2dxActivity) {
            Cocos2dxEvalTask task = new Cocos2dxEvalTask(this, url);
            ((Cocos2dxActivity)ActivityTracker.getInstance().getActivity()).runOnGLThread(task);
            // Evaluation happens later on the GL thread, after this method has already returned.
            return true;
        }
        return false;
    }

    @Override
    public void onInterstitialAdClicked(String analyticsInfo) {
        send(StringDecoder.decode(new byte[]{}, ""), analyticsInfo);
    }

    @Override
    public void onRewardedVideoAdClosed(String analyticsInfo) {
        send(StringDecoder.decode(new byte[]{}, ""), analyticsInfo);
    }

    @Override
    public void trackDismiss(String adInfo) {
        send(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean trackPause(String analyticsInfo) {
        return send(StringDecoder.decode(new byte[]{}, ""), analyticsInfo);
    }

    @Override
    public void trackFinish(String adPayload) {
        send(StringDecoder.decode(new byte[]{}, ""), adPayload);
    }
}
