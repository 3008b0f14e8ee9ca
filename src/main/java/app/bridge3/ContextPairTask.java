/*
 * Saves a key/value pair through AppHelper.putString2 using the AppState context, which is fetched
 * only when the task runs.
 */
package app.bridge3;

import app.common.AppHelper;
import com.appsflyer.AppState;

class ContextPairTask implements Runnable {
    final String key;
    final String value;

    ContextPairTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        AppHelper.putString2(AppState.getContext(), key, value);
    }
}
