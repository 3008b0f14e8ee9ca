/*
 * Runnable that tells each listener registered on the call that it opened, passing the call itself
 * as the socket along with the response.
 */
package net.jalvovia.selection;

import java.util.Iterator;

import okhttp3.WebSocketListener;
import okhttp3.Response;

class NotifyResponseTask implements Runnable {
    final HttpCall call;
    final Response response;

    NotifyResponseTask(HttpCall call, Response response) {
        this.call = call;
        this.response = response;
    }

    @Override
    public void run() {
        Iterator<WebSocketListener> it = this.call.mListeners.iterator();
        while (it.hasNext()) {
            it.next().onOpen(this.call, this.response);
        }
    }
}
