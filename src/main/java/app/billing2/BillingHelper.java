/*
 * Static facade over the BillingManager2 singleton, with shared state kept in BillingHolder
 * fields. init2 must run before launchPurchaseFlow, because it stores the activity whose UI thread
 * the purchase task is posted to, along with the callback. Most other methods are one-line
 * delegations, and the manager method each one calls, not the helper's own name, decides what it
 * returns.
 */
package app.billing2;

import android.app.Activity;
import android.util.Log;

import analytics2.SdkFacade;
import app.common.DebugLog;
import app.common.Settings2;
import strings.StringDecoder;

public class BillingHelper {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");


    public static boolean isSubscription(String sku) {
        // Logs the sku and the hasPurchase result at verbose level before returning it.
        boolean ret = BillingManager2.getInstance().hasPurchase(sku);
        Log.v(TAG, sku + StringDecoder.decode(new byte[]{}, "") + ret);
        return ret;
    }

    public static String getSkuDescription(String sku) {
        return BillingManager2.getInstance().getPrice(sku);
    }

    public static void release() {
        // Triggers the manager's restorePurchases; it does not tear anything down.
        BillingManager2.getInstance().restorePurchases();
    }

    public static String getCurrencyCode(String sku) {
        return BillingManager2.getInstance().getSkuInfo(sku);
    }

    public static String getPrice(String sku) {
        // Returns the manager's getSkuState value for the sku.
        return BillingManager2.getInstance().getSkuState(sku);
    }

    public static long getPriceAmountMicros(String sku) {
        // Returns the manager's getExpiryTime value, not a price in micros.
        return BillingManager2.getInstance().getExpiryTime(sku);
    }


    public static void setChannel(String value) {
        // BillingManager.handlePurchase copies this value into the channel field of the
        // EventAttributes it builds for each purchase.
        BillingHolder.pendingValue = value;
    }

    public static void init2(Activity activity, BillingCallback listener) {
        // Sets the shared debug flag from whether the activity is debuggable, before the manager
        // is initialised.
        Settings2.setIsDebug(DebugLog.isDebuggable(activity));
        // launchPurchaseFlow posts to this activity, and BillingManager.sendPurchaseAnalytics
        // reads its application context, so init2 must have run before either.
        BillingHolder.currentActivity = activity;
        BillingHolder.billingListener = listener;
        BillingManager2.getInstance().init(activity);
        EventParams params = new EventParams();
        SdkFacade.logMapEvent(StringDecoder.decode(new byte[]{}, ""), params);
    }

    public static void setSkuLists(String [] inApp, String [] subs) {
        BillingManager2.getInstance().addSkus(inApp, subs);
    }

    public static void launchPurchaseFlow(String sku, String skuType, String orderId) {
        // LaunchFlowTask runs on the activity's UI thread and passes all three values to
        // verifyPurchase.
        BillingHolder.currentActivity.runOnUiThread(
                new LaunchFlowTask(sku, skuType, orderId));
    }

    public static void detach(Activity activity) {
        BillingManager2.getInstance().release(activity);
    }

    public static boolean isBillingInitSuccess() {
        return BillingManager2.getInstance().isBillingInitSuccess();
    }

    public static void launchBillingFlow(String sku) {
        // Uses empty strings for both skuType and orderId.
        BillingHelper.launchPurchaseFlow(sku, "", "");
    }

    public static void onResume(Activity activity) {
        BillingManager2.getInstance().onResume(activity);
    }


}
