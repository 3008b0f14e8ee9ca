/*
 * Runnable that passes a timings string and a repeat value to SdkCommands.vibrateWaveform with the
 * AppState context.
 */
package app.bridge3;

import com.appsflyer.AppState;

import app.common.SdkCommands;

class SetIntegerTask implements Runnable {

    final String timings;
    final int repeat;

    SetIntegerTask(String timings, int repeat) {
        this.timings = timings;
        this.repeat = repeat;
    }

    @Override
    public void run() {
        SdkCommands.vibrateWaveform(AppState.getContext(), timings, repeat);
    }
}
