/*
 * Runnable that delivers a text message to each listener in the HttpCall's mListeners through the
 * String overload of onMessage.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;
import okhttp3.WebSocketListener;

class NotifyTextTask implements Runnable {
    final HttpCall request;
    final String text;

    NotifyTextTask(final HttpCall request, final String text) {
        this.request = request;
        this.text = text;
    }

    @Override
    public void run() {
        for (WebSocketListener listener : this.request.mListeners) {
            listener.onMessage(this.request, this.text);
        }//for
    }//method
}//class
