/*
 * Process-wide log switch: d and v write debug-level lines only while the static flag is on, and e
 * always logs at error level.
 */
package app.common;

import android.util.Log;

public class Settings2 {
    private static boolean debugEnabled = false;

    public static void d(String tag, String message) {
        if (debugEnabled)
            Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static boolean getDebug() {
        return debugEnabled;
    }

    public static void setIsDebug(boolean isDebug) {
        debugEnabled = isDebug;
    }

    public static void v(String tag, String message) {
        if (debugEnabled)
            Log.d(tag, message);
    }
}
