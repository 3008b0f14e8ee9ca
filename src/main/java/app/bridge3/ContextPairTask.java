package app.bridge3;

import app.common.AppHelper;
import com.appsflyer.Q1hFtLk_box;

class ContextPairTask implements Runnable {
    final String key;
    final String value;

    ContextPairTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        AppHelper.putString2(Q1hFtLk_box.getContext(), key, value);
    }
}
