package app.bridge3;

import com.appsflyer.Q1hFtLk_box;

import app.common.SdkCommands;

class StartSdkTask implements Runnable {

    StartSdkTask() {
    }

    @Override
    public void run() {
        SdkCommands.vibrateCancel(Q1hFtLk_box.getContext());
    }
}
