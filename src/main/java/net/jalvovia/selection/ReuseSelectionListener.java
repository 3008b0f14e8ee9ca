/*
 * Listener for a reuse selection. The first attempt to open wins, the task's pending runnable is
 * removed and the other attempts are canceled. Close and failure events only check whether every
 * attempt has failed.
 */
package net.jalvovia.selection;

import okhttp3.WebSocketListener;
import okhttp3.Response;
import okhttp3.WebSocket;

class ReuseSelectionListener extends WebSocketListener {
    final ReuseSelectionTask task;

    ReuseSelectionListener(ReuseSelectionTask reuseSelectionTask) {
        this.task = reuseSelectionTask;
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        // Only the first open does anything; later opens are ignored.
        if (!this.task.finished) {
            this.task.finished = true;
            this.task.mHandler.removeCallbacks(this.task.mRunnable);
            for (int i = 0; i < this.task.attempts.length; i++) {
                SelectionTask.Attempt attempt = this.task.attempts[i];
                if (attempt != null && attempt.call != null) {
                    if (attempt.call == socket) {
                        this.task.winner = attempt;
                        // Example: 2 failures give the winner a weight of 5, and with none its
                        // entry stays 0. Losers are canceled and their slots nulled, and since
                        // failIfExhausted skips null slots, it cannot report failure afterwards.
                        if (attempt.failures != 0) {
                            attempt.weightEntry.setWeight((attempt.failures * 3) - 1);
                        }
                    } else {
                        attempt.call.cancel();
                        this.task.attempts[i] = null;
                    }
                }
            }
            this.task.selector.saveHistory();
            try {
                if (socket instanceof HttpCall) {
                    ((HttpCall) socket).markWinner();
                }
            } catch (Exception e) {
            }
            this.task.selector.onTaskSuccess(this.task, (HttpCall) socket, response);
        }
    }

    @Override
    public void onClosed(WebSocket socket, int i, String str) {
        this.task.failIfExhausted();
    }

    @Override
    public void onFailure(WebSocket socket, Throwable th, Response response) {
        this.task.failIfExhausted();
    }
}
