/*
 * Runnable that passes a duration in milliseconds and an amplitude to SdkCommands.vibrateOneShot
 * with the context from AppState.
 */
package app.bridge3;

import com.appsflyer.AppState;

import app.common.SdkCommands;

class SetCurrencyTask implements Runnable {

    final int milliseconds;
    final int amplitude;

    SetCurrencyTask(int milliseconds, int amplitude) {
        this.milliseconds = milliseconds;
        this.amplitude = amplitude;
    }

    @Override
    public void run() {
        SdkCommands.vibrateOneShot(AppState.getContext(), milliseconds, amplitude);
    }
}
