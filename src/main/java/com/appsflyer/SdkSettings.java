/*
 * Static switches that the SDK code reads: string settings filled once in the static block, plus
 * boolean checks that compare them. The final fields can't change after class load; the others are
 * public and other code may reassign them. isSelteRaEnabled and isMaxAppOpenEnabled share one
 * settings comparison. isAppPackage checks the running package against a stored name.
 */
package com.appsflyer;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import strings.StringDecoder;

public class SdkSettings {
    public static final String tAcwEnQ_box;
    public static String appPackageName = "";
    public static String JOy35hC_box = "";
    public static String  phfWz8c_box = "";
    public static final String jINxTgb_box;
    public static final String KVcrp0p_box;
    public static final String i8krOmn_box;
    public static final String oS5jHvG_box;

    public static String LQJt48R_box = "";
    public static String XMFmzFb_box = "off";
    public static String hEMNMo3_box  = "";
    public static String uTlO0c7_box = "";
    /**
     * This starting value is replaced in the static block. isMiscSdkEnabled compares the new value
     * to a decoded string.
     */
    public static String miscSdkSwitch = "all";
    public static String netOptKey  = "";
    /**
     * Replaced in the static block. isMaxAppOpenEnabled compares it to the mediation name,
     * ignoring case.
     */
    private static String MAX = "MAX";
    private static String ljIGQpj_box  = "";



    static {
        // The static block runs once at class load, before any method here can be called, so every
        // check below sees the values StringDecoder returned.
        tAcwEnQ_box = StringDecoder.decode(new byte[]{}, "");
        appPackageName = StringDecoder.decode(new byte[]{}, "");
        JOy35hC_box = StringDecoder.decode(new byte[]{}, "");
        phfWz8c_box = StringDecoder.decode(new byte[]{}, "");
        jINxTgb_box = StringDecoder.decode(new byte[]{}, "");
        KVcrp0p_box = StringDecoder.decode(new byte[]{}, "");
        i8krOmn_box = StringDecoder.decode(new byte[]{}, "");
        hEMNMo3_box = StringDecoder.decode(new byte[]{}, "");
        uTlO0c7_box = StringDecoder.decode(new byte[]{}, "");
        miscSdkSwitch = StringDecoder.decode(new byte[]{}, "");
        LQJt48R_box = StringDecoder.decode(new byte[]{}, "");
        XMFmzFb_box = StringDecoder.decode(new byte[]{}, "");
        oS5jHvG_box = StringDecoder.decode(new byte[]{}, "");
        netOptKey = StringDecoder.decode(new byte[]{}, "");
        MAX = StringDecoder.decode(new byte[]{}, "");
        ljIGQpj_box = StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean isFacebookRevenueEnabled() {
        return TextUtils.equals(LQJt48R_box, LQJt48R_box);
    }

    public static String getNetOptKey() {
        return netOptKey;
    }



    public static String MfKyQyt_box() {
        // Decodes its string anew on every call instead of keeping it in a field.
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean Q1hFtLk_box() {
        return TextUtils.equals(netOptKey, netOptKey);
    }


    public static boolean isMiscSdkEnabled() {
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), miscSdkSwitch);
    }
    public static boolean isSelteRaEnabled() {
        // Only available from Android 8.0 (API 26)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        // On API 26 and up, true exactly when these two settings are equal. Only the comparison
        // matters, not what they contain.
        return TextUtils.equals(XMFmzFb_box, LQJt48R_box);
    }

    public static boolean isMaxAppOpenEnabled() {
        boolean enabled = TextUtils.equals(XMFmzFb_box, LQJt48R_box);
        // The same comparison as isSelteRaEnabled but without the API check. In addition,
        // SdkInitializer's mediation name must equal MAX, ignoring case. SdkInitializer calls this
        // both in init and in setEnabled.
        return enabled && MAX.equalsIgnoreCase(SdkInitializer.getMediationName());
    }

    public static boolean isNextMode() {
        // True when the two settings are equal.
        return TextUtils.equals(uTlO0c7_box, hEMNMo3_box);
    }
    public static boolean isAppPackage(Context context) {
        String packageName = context.getPackageName();
        // True only when the running app's package name equals appPackageName exactly.
        return TextUtils.equals(appPackageName, packageName);
    }


    public static boolean isFirebaseRevenueEnabled() {
        // Constant true; no setting controls it.
        return true;
    }

    public static boolean WN6GfoY_box() {
        // True if either setting contains one of the decoded substrings; phfWz8c_box is checked
        // against two of them.
        return JOy35hC_box.contains(StringDecoder.decode(new byte[]{}, "")) ||
                phfWz8c_box.contains(StringDecoder.decode(new byte[]{}, "")) ||
                phfWz8c_box.contains(StringDecoder.decode(new byte[]{}, ""));
    }

    public static boolean isStoredConfigEnabled() {
        // Constant true; no setting controls it.
        return true;
    }

    // The ad SDKs' debug mode follows the app's debug switch.
    public static boolean isDebugModeActive() {
        return app.common.Settings2.getDebug();
    }

    // The user placeholder the debug SDK start is given (none).
    public static String getPlaceholder() {
        return "";
    }
}
