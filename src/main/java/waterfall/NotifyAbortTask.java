/*
 * Runnable that, when run, passes a close code and message to each WebSocketListener in the
 * HttpCall's mListeners through onClosed. The call itself is given as the source socket.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;
import okhttp3.WebSocketListener;

class NotifyAbortTask implements Runnable {
    final HttpCall request;
    final int code;
    final String message;

    NotifyAbortTask(final HttpCall request, final int code, final String message) {
        this.request = request;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.request.mListeners) {
            listener.onClosed(this.request, this.code, this.message);
        }//for
    }//method
}//class
