/*
 * Races every candidate URL at once. buildAttempts creates one HttpCall per attempt, and all of
 * them share a single ParallelListener. updateState, called from that listener, decides when the
 * race is over. It then scores each attempt's newest weight entry from its finishing order,
 * cancels every call except the winner's and saves the weights.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;
import okhttp3.WebSocketListener;

import strings.StringDecoder;

public class ParallelRequest extends WaterfallRequest {

    int sequenceCounter = 0;
    int completedCount;
    /**
     * Once settled is set, updateState never scores or cancels again.
     */
    private boolean settled;

    WebSocketListener listener;

    //-------------------------------------------------------------------------
    ParallelRequest(WaterfallManager mgr) {
        super(mgr);
        listener = new ParallelListener(this);
    }

    //-------------------------------------------------------------------------
    final void updateState() {
        if (this.settled) {
            return;
        }

        int activeCount = 0;
        for (Attempt attempt : this.attempts) {
            if (attempt.request.state() == HttpCall.State.ACTIVE) {
                activeCount++;
            }
        }

        boolean done = false;
        // If there is a winner, the race ends once at most one call is still active. Without a
        // winner, it ends only when no call is active.
        if (this.finished == true && activeCount <= 1) {
            done = true;
        } else if (activeCount == 0) {
            done = true;
        }
        if (!done) {
            return;
        }

        // done
        this.settled = true;
        for (Attempt attempt : this.attempts) {
            // Example with 3 attempts and completedCount 2: order 1 scores 3*2-1-2-1 = 2. Order 3
            // equals the length and is skipped, as is order 0 for calls that never opened; those
            // entries keep weight 0.
            if (attempt.order != 0 && attempt.order != this.attempts.length) {
                //max score to start/mid ranks
                attempt.entry.setWeight(this.attempts.length * 2 - attempt.order - this.completedCount - 1);
            }//if
            //cancel all but the winning request
            if (attempt == this.winner) {
                continue;
            }
            // Losers are cancelled whether or not they ever opened.
            attempt.request.cancel();
        }
        this.manager.saveWeights();
    }//method

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{
        }, "");
    }

    @Override
    public void buildAttempts() {
        super.buildAttempts();
        // The calls are created after super has sorted the attempts, so they are made in weight
        // order.
        for (Attempt attempt : this.attempts) {
            attempt.request = new HttpCall(attempt.url, this.listener);
        }//for
    }//method
}//class
