package app.bridge3;

import app.common.KeyValueStore;
import com.appsflyer.ContextHolder;

class ContextPairTask implements Runnable {
    final String key;
    final String value;

    ContextPairTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        KeyValueStore.put(ContextHolder.getContext(), key, value);
    }
}
