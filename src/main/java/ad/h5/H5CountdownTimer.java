/*
 * Counts down the reward for an H5AdView. Each tick moves the progress bar to elapsed
 * milliseconds, and finishing fills the bar, swaps the text, marks the view rewarded and fires
 * onReward.
 */
package ad.h5;

import android.os.CountDownTimer;

import strings.StringDecoder;

class H5CountdownTimer extends CountDownTimer {
    final H5AdView owner;

    H5CountdownTimer(H5AdView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        if (owner.countdownText != null) {
            owner.countdownText.setText(StringDecoder.decode(new byte[]{}, ""));
        }

        if (owner.progressBar != null) {
            owner.progressBar.setProgress(owner.progressBar.getMax());
        }

        owner.rewarded = true;
        owner.onReward();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With 30 s configured and 12000 ms left, elapsed is 18000 against a maximum of 30000.
        int elapsed = (int) (owner.config.durationSeconds * 1000 - millisUntilFinished);

        if (owner.progressBar != null) {
            owner.progressBar.setProgress(elapsed);
        }
    }
}
