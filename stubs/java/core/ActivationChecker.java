// Stand-in for the Crashlytics-style SDK logger: writes to the Android log under one tag.
package core;

import android.util.Log;

public class ActivationChecker {
    private static final ActivationChecker LOGGER = new ActivationChecker("Settings");
    private final String tag;

    public ActivationChecker(String tag) {
        this.tag = tag;
    }

    public static ActivationChecker getLogger() {
        return LOGGER;
    }

    /**
     * Logs unconditionally, unlike the Crashlytics Logger, which first checks the level is
     * loggable.
     */
    public void d(String text) {
        Log.d(tag, text);
    }

    public void v(String text) {
        Log.v(tag, text);
    }

    public void w(String text) {
        Log.w(tag, text);
    }

    public void w(String text, Throwable throwable) {
        Log.w(tag, text, throwable);
    }

    public void e(String text) {
        Log.e(tag, text);
    }

    public void e(String text, Throwable throwable) {
        Log.e(tag, text, throwable);
    }
}
