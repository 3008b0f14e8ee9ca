/*
 * Runnable that calls SdkCommands.vibrateCancel with the AppState context; it takes no arguments.
 */
package app.bridge3;

import com.appsflyer.AppState;

import app.common.SdkCommands;

class StartSdkTask implements Runnable {

    StartSdkTask() {
    }

    @Override
    public void run() {
        SdkCommands.vibrateCancel(AppState.getContext());
    }
}
