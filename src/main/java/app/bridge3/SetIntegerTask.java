package app.bridge3;

import com.appsflyer.Q1hFtLk_box;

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
        SdkCommands.setIntValue(Q1hFtLk_box.getContext(), key, payload);
    }
}
