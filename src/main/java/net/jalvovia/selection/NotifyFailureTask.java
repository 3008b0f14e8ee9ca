/*
 * Runnable that reports a failure to each listener registered on the call, passing the call itself
 * as the socket with the throwable and the response, which may be absent.
 */
package net.jalvovia.selection;

import java.util.Iterator;

import okhttp3.WebSocketListener;
import okhttp3.Response;

class NotifyFailureTask implements Runnable {
    final HttpCall call;
    final Response response;
    final Throwable throwable;

    NotifyFailureTask(HttpCall call, Throwable throwable, Response response) {
        this.call = call;
        this.throwable = throwable;
        this.response = response;
    }

    @Override
    public void run() {
        Iterator<WebSocketListener> it = this.call.mListeners.iterator();
        while (it.hasNext()) {
            it.next().onFailure(this.call, this.throwable, this.response);
        }
    }
}
