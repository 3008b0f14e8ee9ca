package connection;

import android.text.TextUtils;

import api.ResponseListener;
import app.network.Response;

class ConfigListener implements ResponseListener {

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
