/*
 * Initial selection: opens a call to every host at once, records the order in which they open, and
 * turns that order into weights once the calls settle.
 */
package net.jalvovia.selection;

import strings.StringDecoder;
import okhttp3.WebSocketListener;

public class InitialSelectionTask extends SelectionTask {
    int completedCount;
    int sequence = 0;
    WebSocketListener listener = new InitialSelectionListener(this);
    private boolean updated;

    InitialSelectionTask(HostSelector hostSelector) {
        super(hostSelector);
    }

    /**
     * Runs its body at most once: when no call is active, or when a winner exists and at most one
     * call is still active. It then sets weights, cancels every call but the winner's and saves
     * the history.
     */
    final void updateState() {
        if (this.updated) {
            return;
        }
        int i = 0;
        for (Attempt attempt : this.attempts) {
            if (attempt.call.state() == HttpCall.State.ACTIVE) {
                i++;
            }
        }
        if (!(this.finished && i <= 1) && i != 0) {
            return;
        }
        this.updated = true;
        for (Attempt attempt2 : this.attempts) {
            // Earlier finishers get a higher weight; the last one gets none.
            if (!(attempt2.order == 0 || attempt2.order == this.attempts.length)) {
                // Example: with 3 attempts and 2 opened, order 1 gets 6-1-2-1 = 2 and order 2 gets
                // 1. Unopened attempts keep 0.
                attempt2.weightEntry.setWeight(((this.attempts.length * 2) - attempt2.order) - this.completedCount - 1);
            }
            if (attempt2 != this.winner) {
                attempt2.call.cancel();
            }
        }
        this.selector.saveHistory();
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void prepareAttempts() {
        super.prepareAttempts();
        for (Attempt attempt : this.attempts) {
            // Every call reports to one shared listener, which maps events back to attempts by
            // call identity.
            attempt.call = new HttpCall(attempt.url, this.listener);
        }
    }
}
