/*
 * Each time it runs, it starts the next attempt of a SequentialRequest by creating an HttpCall for
 * the current index. It then moves the index on and reschedules itself on the owner's Handler.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;

class NextAttemptTask implements Runnable {
    final SequentialRequest owner;

    NextAttemptTask(SequentialRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.currentIndex > this.owner.attempts.length - 1) {
            return;
        }

        WaterfallRequest.Attempt attempt = this.owner.attempts[this.owner.currentIndex];
        attempt.index = this.owner.currentIndex;
        attempt.request = new HttpCall(attempt.url, this.owner.listener);

        // Once the last attempt has started, nothing more is scheduled.
        if (this.owner.currentIndex >= this.owner.attempts.length - 1) {
            return;
        }//if
        this.owner.currentIndex++;

        // The delay grows with the index. After attempt 0 starts, the index becomes 1 and the next
        // start comes (1+1)*1000 = 2000 ms later, then 3000 ms after that.
        this.owner.mHandler.postDelayed(this.owner.mRunnable, (this.owner.currentIndex + 1) * 1000L);
    }//method
}//class
