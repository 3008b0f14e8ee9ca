/*
 * Runnable that tells each listener registered on the call that it is closing, passing the call
 * itself as the socket along with the code and reason.
 */
package net.jalvovia.selection;

import java.util.Iterator;

import okhttp3.WebSocketListener;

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
        Iterator<WebSocketListener> it = this.call.mListeners.iterator();
        while (it.hasNext()) {
            it.next().onClosing(this.call, this.code, this.reason);
        }
    }
}
