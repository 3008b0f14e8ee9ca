/*
 * Runnable that passes a code and message to each listener in the HttpCall's mListeners through
 * onClosing, not onClosed. Listeners therefore receive it as the closing phase of the call.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;
import okhttp3.WebSocketListener;

class NotifyErrorTask implements Runnable {
    final HttpCall request;
    final int code;
    final String message;

    NotifyErrorTask(final HttpCall request, final int code, final String message) {
        this.request = request;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.request.mListeners) {
            listener.onClosing(this.request, this.code, this.message);
        }//for
    }//method
}//class
