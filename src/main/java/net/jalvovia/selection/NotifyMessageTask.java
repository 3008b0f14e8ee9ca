/*
 * Runnable that delivers one text message to each listener registered on the call, with the call
 * as the socket.
 */
package net.jalvovia.selection;

import java.util.Iterator;

import okhttp3.WebSocketListener;

class NotifyMessageTask implements Runnable {
    final HttpCall call;
    final String text;

    NotifyMessageTask(HttpCall call, String text) {
        this.call = call;
        this.text = text;
    }

    @Override
    public void run() {
        Iterator<WebSocketListener> it = this.call.mListeners.iterator();
        while (it.hasNext()) {
            it.next().onMessage(this.call, this.text);
        }
    }
}
