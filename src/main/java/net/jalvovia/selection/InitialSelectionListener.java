/*
 * Shared listener for all attempts of an initial selection. The first attempt to open wins and is
 * reported to the selector, and every open records its finish order. Each event also lets the task
 * settle its weights or report failure once all attempts are dead.
 */
package net.jalvovia.selection;

import androidx.annotation.Nullable;

import okhttp3.WebSocketListener;
import okhttp3.Response;
import okhttp3.WebSocket;

class InitialSelectionListener extends WebSocketListener {
    final InitialSelectionTask task;

    InitialSelectionListener(InitialSelectionTask initialSelectionTask) {
        this.task = initialSelectionTask;
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        for (int i = 0; i < this.task.attempts.length; i++) {
            SelectionTask.Attempt attempt = this.task.attempts[i];
            // Matches the opened call to its attempt by identity. completedCount and sequence rise
            // together, and order becomes this attempt's 1-based finish rank.
            if (attempt != null && attempt.call != null && attempt.call == socket) {
                InitialSelectionTask initialSelectionTask = this.task;
                initialSelectionTask.completedCount = initialSelectionTask.completedCount + 1;
                InitialSelectionTask initialSelectionTask2 = this.task;
                initialSelectionTask2.sequence = initialSelectionTask2.sequence + 1;
                attempt.order = this.task.sequence;
                // Only the first open wins; later opens still get an order for weighting. Errors
                // from markWinner are ignored.
                if (!this.task.finished) {
                    this.task.finished = true;
                    this.task.winner = attempt;
                    try {
                        ((HttpCall) socket).markWinner();
                    } catch (Exception e) {
                    }
                    InitialSelectionTask initialSelectionTask3 = this.task;
                    initialSelectionTask3.selector.onTaskSuccess(initialSelectionTask3, (HttpCall) socket, response);
                }
            }
        }
        this.task.updateState();
    }

    @Override
    public void onClosed(WebSocket socket, int i, String str) {
        this.task.updateState();
        this.task.failIfExhausted();
    }

    @Override
    public void onFailure(WebSocket socket, Throwable th, @Nullable Response response) {
        this.task.updateState();
        this.task.failIfExhausted();
    }
}
