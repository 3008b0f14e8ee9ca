// Stand-in for the crash guard of the Facebook share widgets: a widget whose handler threw once is
// remembered and left alone afterwards; the throwable is logged instead of crashing the app.
package guard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class CrashGuard {
    private static final String TAG = "CrashGuard";
    private static final Set<Object> crashing = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized boolean isObjectCrashing(Object object) {
        return crashing.contains(object);
    }

    public static synchronized void handleThrowable(Throwable throwable, Object object) {
        crashing.add(object);
        Log.e(TAG, "disabled " + object.getClass().getName() + " after " + throwable);
    }
}
