/*
 * Plain static fields shared by the whole process; BillingManager2 checks billingListener for null
 * before every call.
 */
package app.billing2;

import android.app.Activity;

// The Activity, listener and channel tag of the current billing session.
public class BillingHolder {
    public static Activity currentActivity;
    public static BillingCallback billingListener;
    public static String pendingValue;
}
