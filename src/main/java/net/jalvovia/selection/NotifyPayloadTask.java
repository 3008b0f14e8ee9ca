package net.jalvovia.selection;

import bytes.ByteData;

import java.util.Iterator;

import ws.WsListener;

class NotifyPayloadTask implements Runnable {
    final HttpCall call;
    final ByteData payload;

    NotifyPayloadTask(HttpCall call, ByteData payload) {
        this.call = call;
        this.payload = payload;
    }

    @Override
    public void run() {
        Iterator<WsListener> it = this.call.mListeners.iterator();
        while (it.hasNext()) {
            it.next().onMessage(this.call, this.payload);
        }
    }
}
