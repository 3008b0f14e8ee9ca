/*
 * One listener is shared by all attempts of a ParallelRequest. When a call opens, it finds the
 * attempt whose HttpCall is the source, records its finishing order and makes the first one to
 * open the winner, which is reported to the manager once. Close and failure events only
 * re-evaluate the request's state and check whether every attempt has failed.
 */
package waterfall;

import androidx.annotation.Nullable;

import net.jalvovia.selection.HttpCall;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.Response;

class ParallelListener extends WebSocketListener {
    final ParallelRequest request;

    ParallelListener(ParallelRequest request) {
        this.request = request;
    }

    @Override
    public void onOpen(WebSocket source, Response response) {
        for (int i = 0; i < this.request.attempts.length; i++) {
            WaterfallRequest.Attempt attempt = this.request.attempts[i];
            if (attempt == null) {
                continue;
            }
            if (attempt.request == null) {
                continue;
            }
            if (attempt.request != source) {
                continue;
            }
            //found
            this.request.completedCount++;
            // The order is 1-based: the first call to open gets 1 and the second gets 2.
            // updateState later turns this into weight scores.
            attempt.order = ++this.request.sequenceCounter;
            if (this.request.finished == false) {
                this.request.finished = true;
                this.request.winner = attempt;

                // Any exception from markWinner is swallowed, so the manager is still told of the
                // success.
                try {
                    ((HttpCall) source).markWinner();
                } catch (Exception e) {
                }

                this.request.manager.onAttemptSuccess(this.request, (HttpCall) source, response);
            }
        }
        // This runs after the scan on every open event, so the request can settle once the winner
        // is the only call still active.
        this.request.updateState();
    }

    @Override
    public void onClosed(WebSocket source, int code, String message) {
        this.request.updateState();
        this.request.checkAllFailed();
    }

    @Override
    public void onFailure(WebSocket source, Throwable throwable, @Nullable Response response) {
        this.request.updateState();
        this.request.checkAllFailed();
    }
}//class
