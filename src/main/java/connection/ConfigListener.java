/*
 * Copies a non-empty uid from a network response into the SessionHostLegacy; null or empty uids
 * are ignored.
 */
package connection;

import android.text.TextUtils;

import app.callback.ResponseCallback;
import app.network.Response;

class ConfigListener implements ResponseCallback {

    final SessionHostLegacy manager;

    ConfigListener(SessionHostLegacy manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Response response) {
        //noinspection ConstantConditions
        if (!TextUtils.isEmpty(response.uid)) {
            manager.setUid(response.uid);
        }
    }

}
