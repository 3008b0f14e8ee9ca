/*
 * Holds shared constants for the analytics code: endpoint paths, the FLAG_FLUSH message code used
 * by both handlers, and a process-wide stored value that is compared against defaultValue.
 */
package analytics2;

import android.text.TextUtils;

import strings.StringDecoder;

/**
 * 配置
 */
public class ReportConfig {
    public static final String PATH_REPORT_EVENTS = StringDecoder.decode(new byte[]{}, "");
    public static final String PATH_GET_MSGID = StringDecoder.decode(new byte[]{}, "");
    public static final String PATH_USER_MSGID = StringDecoder.decode(new byte[]{}, "");
    public static final String PATH_USER_REPORT = StringDecoder.decode(new byte[]{}, "");
    public static String defaultValue = StringDecoder.decode(new byte[]{}, "");
    public static final String emptyValue = StringDecoder.decode(new byte[]{}, "");

    public static final int FLAG_FLUSH = 1;
    /**
     * Static and unsynchronized; it starts as the empty string until setStoredValue runs.
     */
    private static String storedValue = "";

    public static boolean isDefault() {
        // TextUtils.equals treats two nulls as equal and doesn't throw on null.
        return TextUtils.equals(storedValue, defaultValue);
    }

    public static String getStoredValue() {
        return storedValue;
    }

    public static void setStoredValue(String s) {
        storedValue = s;
    }
}
