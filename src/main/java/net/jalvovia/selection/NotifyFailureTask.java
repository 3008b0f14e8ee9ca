package net.jalvovia.selection;

import java.util.Iterator;

import ws.WsListener;
import ws.WsResponse;

class NotifyFailureTask implements Runnable {
    final HttpCall call;
    final WsResponse response;
    final Throwable throwable;

    NotifyFailureTask(HttpCall call, Throwable throwable, WsResponse response) {
        this.call = call;
        this.throwable = throwable;
        this.response = response;
    }

    @Override
    public void run() {
        Iterator<WsListener> it = this.call.mListeners.iterator();
        while (it.hasNext()) {
            it.next().onFailure(this.call, this.throwable, this.response);
        }
    }
}
