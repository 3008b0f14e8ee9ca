/*
 * Holds one process-wide Context, set through init, and a Handler bound to the main thread's
 * Looper, both shared through static getters.
 */
package analytics2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContext {
    private static Context context;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Returns null until init has been called.
     */
    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void init(Context context) {
        AppContext.context = context;
    }

}
