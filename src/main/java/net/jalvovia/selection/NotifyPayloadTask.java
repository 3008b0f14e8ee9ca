/*
 * Runnable that delivers one binary payload to each listener registered on the call, using the
 * call itself as the socket.
 */
package net.jalvovia.selection;

import okio.ByteString;

import java.util.Iterator;

import okhttp3.WebSocketListener;

class NotifyPayloadTask implements Runnable {
    final HttpCall call;
    final ByteString payload;

    NotifyPayloadTask(HttpCall call, ByteString payload) {
        this.call = call;
        this.payload = payload;
    }

    @Override
    public void run() {
        Iterator<WebSocketListener> it = this.call.mListeners.iterator();
        while (it.hasNext()) {
            it.next().onMessage(this.call, this.payload);
        }
    }
}
