/*
 * Extends SelectionTask with staggered attempts: prepareAttempts starts the first URL at once, and
 * each attempt schedules the next on a main-looper Handler.
 */
package net.jalvovia.selection;

import android.os.Handler;
import android.os.Looper;

import okhttp3.WebSocketListener;
import strings.StringDecoder;

// Tries the URLs one after another by stored weight, each one a second later than the one before,
// and keeps the first that opens.
public class ReuseSelectionTask extends SelectionTask {
    Handler mHandler = new Handler(Looper.getMainLooper());
    int currentIndex = 0;
    WebSocketListener listener = new ReuseSelectionListener(this);
    Runnable mRunnable = this::nextAttempt;

    ReuseSelectionTask(HostSelector hostSelector) {
        super(hostSelector);
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void prepareAttempts() {
        super.prepareAttempts();
        this.mRunnable.run();
    }

    private void nextAttempt() {
        if (currentIndex > attempts.length - 1) {
            return;
        }
        Attempt attempt = attempts[currentIndex];
        attempt.failures = currentIndex;
        attempt.call = new HttpCall(attempt.url, listener);
        if (currentIndex >= attempts.length - 1) {
            return;
        }
        currentIndex++;
        // The delay grows with the index: attempt 1 starts 2 s after attempt 0, attempt 2 another
        // 3 s later; the last attempt schedules nothing, and an empty array starts nothing.
        mHandler.postDelayed(mRunnable, (currentIndex + 1) * 1000L);
    }
}
