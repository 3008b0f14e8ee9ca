/*
 * Listener for a SequentialRequest's staggered attempts. The first call to open ends the sequence
 * and stops any further scheduled starts. It also cancels and clears every other started attempt,
 * scores the winner's new weight entry from its position and reports the winner to the manager.
 * Close and failure events only check whether all attempts have failed.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.Response;

class SequentialListener extends WebSocketListener {
    final SequentialRequest owner;

    SequentialListener(SequentialRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onOpen(WebSocket source, Response response) {
        //a winner was already found
        if (this.owner.finished == true) {
            return;
        }

        this.owner.finished = true;
        // Removing the pending NextAttemptTask stops later URLs from starting once a winner
        // exists.
        this.owner.mHandler.removeCallbacks(this.owner.mRunnable);

        for (int i = 0; i < this.owner.attempts.length; i++) {
            WaterfallRequest.Attempt attempt = this.owner.attempts[i];
            if (attempt == null) {
                continue;
            }
            if (attempt.request == null) {
                continue;
            }
            if (attempt.request != source) {
                attempt.request.cancel();
                // The slot is nulled, so later scans over attempts skip this cancelled loser.
                this.owner.attempts[i] = null;
            } else {
                this.owner.winner = attempt;
                // The first URL's entry stays at 0. A winner at index 2 records 2*3-1 = 5, which
                // raises that URL's sum for later sorting.
                if (attempt.index != 0) {
                    attempt.entry.setWeight(attempt.index * 3 - 1);
                }//if
            }
        }//for
        this.owner.manager.saveWeights();

        if (source instanceof HttpCall) {
            // Any exception from markWinner is swallowed, so the success is still reported below.
            try {
                ((HttpCall) source).markWinner();
            } catch (Exception e) {
            }
        }//if

        this.owner.manager.onAttemptSuccess(this.owner, (HttpCall) source, response);
    }//method

    @Override
    public void onClosed(WebSocket source, int code, String message) {
        this.owner.checkAllFailed();
    }

    @Override
    public void onFailure(WebSocket source, Throwable throwable, Response response) {
        this.owner.checkAllFailed();
    }

}//class
