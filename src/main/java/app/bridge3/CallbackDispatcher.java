/*
 * Singleton AdBridge that forwards every call to a delegate, which is an AdLogger until
 * ActivityTracker.start installs the real bridge. For ten calls that return boolean, a false
 * result stores the argument in PendingCallbacks, one slot per method, so a later refused value
 * overwrites an earlier one. flushPending replays those slots once the tracker has started, after
 * refreshing the enabled state and campaign label from SdkFacade. The other calls pass straight
 * through, and setEnabled and trackPause also remember their argument.
 */
package app.bridge3;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.OfferInfo;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.ProductInfo;

import java.util.List;

import strings.StringDecoder;
import app.bridge2.SdkFacade;

public class CallbackDispatcher implements AdBridge {

    private final String TAG = StringDecoder.decode(new byte[]{
    },
                                                   "");

    /**
     * Each slot holds the latest refused argument for its method; a successful call does not touch
     * it.
     */
    private final PendingCallbacks pending = new PendingCallbacks();

    // Calls the delegate refused; replayed by flushPending()
    public static class PendingCallbacks {
        /**
         * userId holds the last trackPause argument and isEnabled the last setEnabled flag.
         */
        String userId;
        boolean isEnabled;
        List<ProductInfo> pendingListA = null;
        List<PurchaseInfo> pendingListB = null;
        List<ProductInfo> pendingListC = null;
        List<OfferInfo> pendingListD = null;
        String pendingStringA = null;
        String pendingStringB = null;
        String pendingStringC = null;
        String pendingStringD = null;
        String pendingStringE = null;
        String pendingStringF = null;
    }

    // Singleton
    private static CallbackDispatcher instance = new CallbackDispatcher();

    public static CallbackDispatcher getInstance() {
        return instance;
    }

    /**
     * Default delegate until setDelegate replaces it; whatever it refuses in the meantime is
     * queued for flushPending.
     */
    private AdBridge delegate = new AdLogger();

    public void setDelegate(AdBridge adBridge) {
        this.delegate = adBridge;
    }

    private CallbackDispatcher() {
    }

    @Override
    public boolean isReady(String json) {
        return delegate.isReady(json);
    }

    @Override
    public boolean reportBatch(List<ProductInfo> list) {
        // Example: if the delegate returns false for a list of 3 products, that list is kept in
        // pendingListA and false goes back to the caller; a later refused list replaces it.
        if (!delegate.reportBatch(list)) {
            pending.pendingListA = list;
            return false;
        }
        return true;
    }

    @Override
    public boolean reportPurchases(List<PurchaseInfo> list) {
        if (!delegate.reportPurchases(list)) {
            pending.pendingListB = list;
            return false;
        }
        return true;
    }

    @Override
    public boolean reportEvents(List<ProductInfo> list) {
        if (!delegate.reportEvents(list)) {
            pending.pendingListC = list;
            return false;
        }
        return true;
    }

    @Override
    public boolean reportAdEvents(List<OfferInfo> list) {
        if (!delegate.reportAdEvents(list)) {
            pending.pendingListD = list;
            return false;
        }
        return true;
    }

    @Override
    public boolean trackAction(String json) {
        // String calls queue the same way as lists: a refused JSON string is kept in its own slot
        // until the next flushPending.
        if (!delegate.trackAction(json)) {
            pending.pendingStringA = json;
            return false;
        }
        return true;
    }

    @Override
    public boolean trackComplete(String json) {
        if (!delegate.trackComplete(json)) {
            pending.pendingStringB = json;
            return false;
        }
        return true;
    }

    @Override
    public boolean trackScreen(String json) {
        if (!delegate.trackScreen(json)) {
            pending.pendingStringC = json;
            return false;
        }
        return true;
    }

    @Override
    public boolean trackImpression(String json) {
        if (!delegate.trackImpression(json)) {
            pending.pendingStringD = json;
            return false;
        }
        return true;
    }

    @Override
    public boolean trackOpen(String json) {
        if (!delegate.trackOpen(json)) {
            pending.pendingStringE = json;
            return false;
        }
        return true;
    }

    @Override
    public boolean trackStart(String json) {
        if (!delegate.trackStart(json)) {
            pending.pendingStringF = json;
            return false;
        }
        return true;
    }


    /**
     * From here on nothing is queued on failure; results, or nothing for void methods, come
     * straight back from the delegate.
     */
    @Override
    public boolean trackRequest(String json) {
        return delegate.trackRequest(json);
    }

    @Override
    public boolean trackSkip(String json) {
        return delegate.trackSkip(json);
    }

    @Override
    public boolean trackEvent(String json) {
        return delegate.trackEvent(json);
    }

    @Override
    public boolean trackClick(String json) {
        return delegate.trackClick(json);
    }

    @Override
    public void trackView(String json) {
        delegate.trackView(json);
    }

    @Override
    public void trackClose(String json) {
        delegate.trackClose(json);
    }

    @Override
    public void trackResponse(String json) {
        delegate.trackResponse(json);
    }

    @Override
    public void trackFinish(String json) {
        delegate.trackFinish(json);
    }

    @Override
    public void onInterstitialAdClicked(String json) {
        delegate.onInterstitialAdClicked(json);
    }

    @Override
    public void onRewardedVideoAdClosed(String json) {
        delegate.onRewardedVideoAdClosed(json);
    }

    @Override
    public void logDebug(String json) {
        delegate.logDebug(json);
    }

    @Override
    public void trackDismiss(String json) {
        delegate.trackDismiss(json);
    }

    @Override
    public void trackError(String json) {
        delegate.trackError(json);
    }

    @Override
    public void trackLoad(String json) {
        delegate.trackLoad(json);
    }

    @Override
    public void resetState(String json) {
        delegate.resetState(json);
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public boolean setEnabled(boolean flag) {
        // Recorded before forwarding, whatever the delegate returns.
        pending.isEnabled = flag;
        return delegate.setEnabled(flag);
    }

    @Override
    public boolean trackPause(String json) {
        // The argument is stored as userId before the delegate sees it, even if the delegate
        // refuses it.
        pending.userId = json;
        return delegate.trackPause(json);
    }

    @Override
    public boolean sendProductList(String json) {
        return delegate.sendProductList(json);
    }

    @Override
    public boolean sendOrderList(String json) {
        return delegate.sendOrderList(json);
    }

    @Override
    public boolean sendOrderResult(String json) {
        return delegate.sendOrderResult(json);
    }

    @Override
    public boolean sendOrder(String json) {
        return delegate.sendOrder(json);
    }

    /**
     * Replays refused calls in a fixed order, lists A to D and then strings A to F; before
     * ActivityTracker has started it only sends a debug message through the delegate and returns.
     */
    public void flushPending() {
        if (!ActivityTracker.getInstance().started) {
            CallbackDispatcher.getInstance().logDebug(
                  StringDecoder.decode(new byte[]{
                  },
                                       ""));
            return;
        }
        Log.v(TAG,
              StringDecoder.decode(new byte[]{
              },
                                   ""));

        // Both flushes run before readiness is read; the ready flag then picks one of two strings
        // passed to analytics2.SdkFacade.logEventTracked and is pushed to the delegate through
        // setEnabled.
        SdkFacade.getInstance().flush();
        // Same object as this, so this amounts to delegate.flush.
        CallbackDispatcher.getInstance().flush();
        boolean isReady = SdkFacade.getInstance().isReady();
        analytics2.SdkFacade.logEventTracked(StringDecoder.decode(new byte[]{
        },
                                                             ""),
                                        isReady ? StringDecoder.decode(new byte[]{
                                        },
                                                                       "") : StringDecoder.decode(new byte[]{
                                        },
                                                                                                  ""),
                                        true);
        setEnabled(isReady);
        // Sent only when the campaign label is non-empty; going through trackPause also stores it
        // as userId.
        if (!TextUtils.isEmpty(SdkFacade.getInstance().getCampaignLabel())) {
            trackPause(SdkFacade.getInstance().getCampaignLabel());
        }
        // Replays go through the public methods, so a second refusal stores the same argument in
        // its slot again.
        if (pending.pendingListA != null) {
            reportBatch(pending.pendingListA);
        }
        if (pending.pendingListB != null) {
            Log.v(TAG,
                  StringDecoder.decode(new byte[]{
                  },
                                       ""));
            reportPurchases(pending.pendingListB);
        }
        if (pending.pendingListC != null) {
            reportEvents(pending.pendingListC);
        }
        if (pending.pendingListD != null) {
            reportAdEvents(pending.pendingListD);
        }
        if (pending.pendingStringA != null) {
            trackAction(pending.pendingStringA);
        }
        if (pending.pendingStringB != null) {
            trackComplete(pending.pendingStringB);
        }
        if (pending.pendingStringC != null) {
            trackScreen(pending.pendingStringC);
        }
        if (pending.pendingStringD != null) {
            trackImpression(pending.pendingStringD);
        }
        if (pending.pendingStringE != null) {
            trackOpen(pending.pendingStringE);
        }
        if (pending.pendingStringF != null) {
            trackStart(pending.pendingStringF);
        }
    }
}
