package app.bridge3;

import com.appsflyer.AppState;

import app.common.SdkCommands;

class SetIntegerTask implements Runnable {

    final String key;
    final int payload;

    SetIntegerTask(String key, int payload) {
        this.key = key;
        this.payload = payload;
    }

    @Override
    public void run() {
        SdkCommands.setIntValue(AppState.getContext(), key, payload);
    }
}
