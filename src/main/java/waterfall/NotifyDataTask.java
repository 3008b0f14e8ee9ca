/*
 * Runnable that delivers a binary ByteString payload to each listener in the HttpCall's mListeners
 * through onMessage. The call itself is passed as the socket source.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;
import okhttp3.WebSocketListener;

import okio.ByteString;

class NotifyDataTask implements Runnable {
    final HttpCall request;
    final ByteString data;

    NotifyDataTask(final HttpCall request, final ByteString data) {
        this.request = request;
        this.data = data;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.request.mListeners) {
            listener.onMessage(this.request, this.data);
        }//for
    }//method
}//class
