package net.jalvovia.selection;

import java.util.Iterator;

import ws.WsListener;
import ws.WsResponse;

class NotifyResponseTask implements Runnable {
    final HttpCall call;
    final WsResponse response;

    NotifyResponseTask(HttpCall call, WsResponse response) {
        this.call = call;
        this.response = response;
    }

    @Override
    public void run() {
        Iterator<WsListener> it = this.call.mListeners.iterator();
        while (it.hasNext()) {
            it.next().onOpen(this.call, this.response);
        }
    }
}
