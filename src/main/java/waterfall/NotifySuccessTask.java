/*
 * Runnable that reports an opened call by invoking onOpen with the stored Response on each
 * listener in the HttpCall's mListeners. The call serves as the socket.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;
import okhttp3.WebSocketListener;
import okhttp3.Response;

class NotifySuccessTask implements Runnable {
    final HttpCall request;
    final Response response;

    NotifySuccessTask(final HttpCall request, final Response response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.request.mListeners) {
            listener.onOpen(this.request, this.response);
        }//for
    }//method
}//class
