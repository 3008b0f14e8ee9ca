/*
 * Wraps a billing client that the constructor builds with this object as its purchase-update
 * listener, and starts connecting right away. Work that needs the connection is wrapped in task
 * objects and given to runWhenConnected. That method runs the task at once when the connected flag
 * is set, or else starts a new connection whose setup listener runs it on success. The getters
 * read skuDetailsMap under the map's own lock. Purchases reach c either from the client or
 * replayed by onPurchasesQueried, and each one that passes the state check goes to one of two
 * client calls, chosen by isSubscriptionPurchase.
 */
package app.billing2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.w_2;
import com.appsflyer.AnalyticsAgent;
import com.appsflyer.AttributionTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.Settings2;
import events.EventAttributes;
import strings.StringDecoder;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements t_2 {

    /**
     * billingResponseCode holds this until the first setup result arrives, and isReady treats it
     * like any other non-zero code, as not ready.
     */
    public static final int UNSET_RESPONSE_CODE = -1;
    private static String TAG = "";
    private static final String PREFIX;


    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        PREFIX = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Created lazily by querySkuDetails, which only adds to it, so a repeated sku is skipped
     * rather than queried again.
     */
    private Set<String> pendingSkus;

    /**
     * loadSkus fills one of these sets depending on skuType. isSubscription and
     * isSubscriptionPurchase consult subscriptionSkus only when no details are cached for the sku.
     */
    private Set<String> subscriptionSkus = new ArraySet<>();
    private Set<String> inAppSkus = new ArraySet<>();
    /**
     * Every access in this class locks on the map itself.
     */
    final Map<String, u_2> skuDetailsMap = new HashMap<>();
    /**
     * onPurchasesQueried empties this set before it replays the query results.
     */
    final Set<p_2> processedPurchases = new HashSet<>();

    final PurchaseListener listener;
    /**
     * BillingSetupListener overwrites this with each setup result code, whether it succeeded or
     * failed.
     */
    int billingResponseCode = UNSET_RESPONSE_CODE;

    com.android.billingclient.api.d_2 billingClient;
    private final Activity mActivity;
    /**
     * BillingSetupListener sets this true on a setup code of 0 and false on disconnect.
     */
    boolean connected;

    public interface StatusListener {
        void onResult(int billingResponseCode);
    }

    public interface PurchaseListener {
        public void onPurchase(p_2 purchase);
        public void onSkuError(String sku, int result);
        public void onResponse(int result);
        public void onReady();
    }

    public BillingManager(Activity activity, PurchaseListener listener) {
        Settings2.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        mActivity = activity;
        this.listener = listener;
        // Registering this object with a(this) routes purchase updates to c.
        billingClient = com.android.billingclient.api.d_2
                .newBuilder(mActivity)
                .enablePendingPurchases().a(this)
                .build();
        Settings2.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // ConnectTask runs only if this first setup returns 0.
        startConnection(new ConnectTask(this));
    }

    /**
     * Run the given task now if connected, otherwise once the Billing Client set up is finished
     */
    private void runWhenConnected(Runnable executeWhenFinished) {
        // When not connected, every call starts a fresh connection attempt, and the task runs only
        // if that attempt's setup result is 0; otherwise it is dropped.
        if (connected) {
            executeWhenFinished.run();
        } else {
            startConnection(executeWhenFinished);
        }
    }

    /**
     * Fetch SKU details, skipping SKUs that are already pending
     */
    public void querySkuDetails(String sku, String type) {
        // On the first call the set is new, so the duplicate check is skipped; on later calls a
        // sku already in the set returns early without queuing another task.
        if (pendingSkus == null) {
            pendingSkus = new HashSet<String>();
        } else if (pendingSkus.contains(sku)) {
            Settings2.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        pendingSkus.add(sku);
        TimeProvider expiryTimeProvider = new TimeProvider(this);
        runWhenConnected(new SkuDetailsTask(this, sku, expiryTimeProvider));

    }

    public boolean isSubscriptionSupported() {
        h_2 result =
                billingClient.isFeatureSupported(StringDecoder.decode(new byte[]{}, ""));
        // A code of 0 means supported; any other code is logged and gives false.
        if (result.getResponseCode() != 0) {
            Settings2.d(TAG, StringDecoder.decode(new byte[]{}, "")
                    + result.getResponseCode());
        }
        return result.getResponseCode() == 0;
    }

    boolean isReady() {
        // launchBillingFlowWithIds refuses to start while this is false, for example while the
        // code is still UNSET_RESPONSE_CODE.
        return billingResponseCode == 0;
    }

    public boolean isSubscription(String sku) {
        synchronized (skuDetailsMap) {
            // Cached details decide by their type alone. Without them, the sku counts as a
            // subscription if loadSkus registered it as one or it starts with a fixed prefix. For
            // example, a sku that is neither cached nor registered and lacks the prefix gives
            // false.
            if (skuDetailsMap.containsKey(sku)) {
                return TextUtils.equals(
                        skuDetailsMap.get(sku).getType(),
                        StringDecoder.decode(new byte[]{}, "")
                );
            } else if (subscriptionSkus.contains(sku) || (sku.startsWith(StringDecoder.decode(new byte[]{}, "")))) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void refreshPurchases() {
        runWhenConnected(new RefreshTask(this));
    }

    public String getSkuDescription(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                u_2 details = skuDetailsMap.get(sku);
                // A missing key and a key mapped to null both fall through to the empty string.
                if (details != null) {
                    return details.im();
                }
            }
        }
        return "";
    }

    public int getResponseCode2() {
        return billingResponseCode;
    }


    public u_2 getSkuDetails(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return skuDetailsMap.get(sku);
            }
        }
        return null;
    }

    public String getCurrencyCode(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                u_2 details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.lm();
                }
            }
        }
        return "";
    }

    public boolean purchase(String sku) {
        return launchSkuFlow(sku, "", "");
    }

    public void queryPurchasesOfType(String type) {
        runWhenConnected(new QueryPurchasesTask(this, type));
    }

    public String getPrice(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                u_2 details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.getPrice();
                }
            }
        }
        return "";
    }

    public long getPriceAmountMicros(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                u_2 details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.km();
                }
            }
        }
        // Gives 0L when nothing is cached, so callers cannot tell an unknown sku from a zero
        // amount.
        return 0L;
    }


    public void destroy() {
        Settings2.d(TAG, StringDecoder.decode(new byte[]{}, ""));

        // The connection is ended and the field nulled only when the client reports ready;
        // onPurchasesQueried checks for null to notice this.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public boolean launchSkuFlow(String sku, String playStoreAccountId, String userId) {
        synchronized (skuDetailsMap) {
            // The sku's details must already be cached, or false comes back with no query. The
            // launch runs while the map lock is still held.
            if (skuDetailsMap.containsKey(sku)) {
                return launchBillingFlowWithIds(skuDetailsMap.get(sku), playStoreAccountId, userId);
            } else {
                return false;
            }
        }

    }

    public void startConnection(Runnable onSetupFinished) {
        // Each call registers a new BillingSetupListener, so the runnable is tied to that one
        // setup attempt.
        billingClient.a(new BillingSetupListener(this, onSetupFinished));
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * Checks whether the first SKU of the purchase is a subscription.
     *
     * @param purchase The purchase to be checked.
     * @return false if the purchase has no SKUs.
     */
    public boolean isSubscriptionPurchase(p_2 purchase) {
        synchronized (skuDetailsMap) {
            // Only the first SKU is examined, using the same decision order as isSubscription.
            ArrayList<String> purchaseSkus = purchase._l();
            if (purchaseSkus.isEmpty()) {
                return false;
            }
            String productId = purchaseSkus.get(0);
            if (skuDetailsMap.containsKey(productId)) {
                return TextUtils.equals(
                        skuDetailsMap.get(productId).getType(),
                        StringDecoder.decode(new byte[]{}, "")
                );
            } else if (subscriptionSkus.contains(productId) || (productId.startsWith(StringDecoder.decode(new byte[]{}, "")))) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void c(
            h_2 result,
            @Nullable List<p_2> purchases) {
        int responseCode = result.getResponseCode();
        // The listener gets every response code before any purchase is handled.
        this.listener.onResponse(responseCode);
        // A code of 0 with a null list does nothing further.
        if (responseCode == 0 && purchases != null) {
            for (p_2 purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            Settings2.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(mActivity, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        } else {
            // Any other code is logged together with result.Tl().
            Settings2.d(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode + result.Tl());
        }
    }

    /**
     * Start a purchase flow
     */
    public boolean launchBillingFlow(u_2 skuDetails) {
        return launchBillingFlowWithIds(skuDetails, "", "");
    }

    public boolean launchBillingFlowWithIds(u_2 skuDetails, String playStoreAccountId, String
            userId) {
        if (!isReady()) {
            return false;
        }

        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + playStoreAccountId + StringDecoder.decode(new byte[]{}, "") + userId);
        com.android.billingclient.api.g_2 billingFlowParams;
        // Both ids are attached only when both are non-empty; if either is empty, the parameters
        // carry only the details.
        if (TextUtils.isEmpty(playStoreAccountId) || TextUtils.isEmpty(userId)) {
            billingFlowParams = com.android.billingclient.api.g_2.newBuilder()
                    .b(skuDetails)
                    .build();
        } else {
            billingFlowParams = com.android.billingclient.api.g_2.newBuilder()
                    .b(skuDetails)
                    .mc(playStoreAccountId)
                    .nc(userId)
                    .build();
        }

        int responseCode = billingClient.a(mActivity, billingFlowParams).getResponseCode();
        // Only 0 returns true; the value reports whether the launch call succeeded, not the result
        // of the purchase.
        switch (responseCode) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    private void handlePurchase(p_2 purchase) {
        EventAttributes attributes = new EventAttributes();
        attributes.channel = BillingHolder.pendingValue;
        // Checks for a null or empty list before taking the first sku.
        if (purchase._l() != null && !purchase._l().isEmpty()) {
            attributes.sku = purchase._l().get(0);
        }
        Settings2.d(TAG, String.format(StringDecoder.decode(new byte[]{}, ""), purchase.bm(), purchase.Zl(), purchase.getOriginalJson()));
        // only purchases in the purchased state are handled further
        if (purchase.Zl() != 1) {
            return;
        }
        // Both branches build their parameters from the purchase token. Subscription purchases use
        // a b_2 parameter with ActivationChecker as the callback, and others use an i_2 parameter
        // with AcknowledgeListener.
        if (isSubscriptionPurchase(purchase)) {
            com.android.billingclient.api.b_2 params = com.android.billingclient.api.b_2
                    .newBuilder()
                    .kc(purchase.getPurchaseToken())
                    .build();
            billingClient.a(params, new ActivationChecker(this, purchase));
        } else {
            com.android.billingclient.api.i_2 params = com.android.billingclient.api.i_2
                    .newBuilder()
                    .kc(purchase.getPurchaseToken())
                    .build();
            billingClient.a(params, new AcknowledgeListener(this, purchase));
        }
        Settings2.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase + StringDecoder.decode(new byte[]{}, "") + purchase.getSignature()
                + purchase.cm());
    }

    public void loadSkus(final String skuType, final List<String> skus,
                         final w_2 listener) {
        // The skus are recorded in a set before the load task is queued, so isSubscription can
        // answer from subscriptionSkus before any details are cached.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), skuType)) {
            subscriptionSkus.addAll(skus);
        } else {
            inAppSkus.addAll(skus);
        }
        runWhenConnected(new LoadSkusTask(this, skus, skuType, listener));
        return;
    }

    void onPurchasesQueried(p_2.b_2 purchasesResult) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (billingClient == null || purchasesResult.getResponseCode() != 0) {
            Settings2.d(TAG, StringDecoder.decode(new byte[]{}, "")
                    + purchasesResult.getResponseCode() + StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        Settings2.d(TAG, StringDecoder.decode(new byte[]{}, ""));

        // Clears processedPurchases before replaying this query's results.
        processedPurchases.clear();
        // Builds a result with code 0, so c treats the queried list as a successful update:
        // listener.onResponse(0) is called, then handlePurchase for each entry.
        h_2.a_2 b = h_2.newBuilder();
        b.Oa(0);
        c(b.build(), purchasesResult.getPurchasesList());
    }

    final void sendPurchaseAnalytics(p_2 purchase, String type) {
        // Returns silently for a null purchase, a purchase with no skus, or a first sku with no
        // cached details.
        if(purchase == null) {
            return;
        }

        ArrayList<String> skus = purchase._l();
        if(skus.isEmpty()) {
            return;
        }
        u_2 skuDetails = getSkuDetails(skus.get(0));
        if(skuDetails == null) {
            return;
        }

        String purchaseType = StringDecoder.decode(new byte[]{}, "");
        // The type string starts at one fixed value and is replaced by another only when the type
        // matches a fixed string.
        if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
            purchaseType = StringDecoder.decode(new byte[]{}, "");
        }
        // Divides by one million, so a km() of 4990000 gives 4.99.
        double priceAmount = skuDetails.km() / 1000000.0;
        String currencyCode = skuDetails.lm();
        String orderId = purchase.getOrderId();
        // Each analytics call has its own try, so an exception in the first does not skip the
        // second.
        try {
            AttributionTracker.trackRevenue(purchaseType, priceAmount, currencyCode, orderId);
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Needs BillingHelper.init2 to have set currentActivity; if it is null, the resulting
            // exception is caught and printed below.
            AnalyticsAgent.onEvent(BillingHolder.currentActivity.getApplicationContext(), purchaseType,
                    skuDetails.getPrice() + StringDecoder.decode(new byte[]{}, "") + currencyCode + StringDecoder.decode(new byte[]{}, "") + skuDetails.km());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
