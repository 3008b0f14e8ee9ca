package net.jalvovia.selection;

import androidx.annotation.Nullable;

import ws.WsListener;
import ws.WsResponse;
import ws.WsSocket;

class InitialSelectionListener extends WsListener {
    final InitialSelectionTask task;

    InitialSelectionListener(InitialSelectionTask initialSelectionTask) {
        this.task = initialSelectionTask;
    }

    @Override
    public void onOpen(WsSocket socket, WsResponse response) {
        for (int i = 0; i < this.task.attempts.length; i++) {
            SelectionTask.Attempt attempt = this.task.attempts[i];
            if (attempt != null && attempt.call != null && attempt.call == socket) {
                InitialSelectionTask initialSelectionTask = this.task;
                initialSelectionTask.completedCount = initialSelectionTask.completedCount + 1;
                InitialSelectionTask initialSelectionTask2 = this.task;
                initialSelectionTask2.sequence = initialSelectionTask2.sequence + 1;
                attempt.order = this.task.sequence;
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
    public void onClosed(WsSocket socket, int i, String str) {
        this.task.updateState();
        this.task.failIfExhausted();
    }

    @Override
    public void onFailure(WsSocket socket, Throwable th, @Nullable WsResponse response) {
        this.task.updateState();
        this.task.failIfExhausted();
    }
}
