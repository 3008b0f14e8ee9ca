package app.bridge3;

import com.appsflyer.Q1hFtLk_box;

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
        SdkCommands.vibrateWaveform(Q1hFtLk_box.getContext(), timings, repeat);
    }
}
