package net.jalvovia.selection;

import java.util.Iterator;

import ws.WsListener;

class NotifyClosingTask implements Runnable {
    final HttpCall call;
    final int code;
    final String reason;

    NotifyClosingTask(HttpCall call, int code, String reason) {
        this.call = call;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public void run() {
        Iterator<WsListener> it = this.call.mListeners.iterator();
        while (it.hasNext()) {
            it.next().onClosing(this.call, this.code, this.reason);
        }
    }
}
