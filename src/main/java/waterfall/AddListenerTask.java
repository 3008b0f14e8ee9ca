/*
 * Runnable that, when run, adds a WebSocketListener to an HttpCall's mListeners, unless that
 * listener is already there.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;
import okhttp3.WebSocketListener;

class AddListenerTask implements Runnable {
    final HttpCall request;
    final WebSocketListener listener;

    AddListenerTask(final HttpCall request, final WebSocketListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The duplicate check stops one listener from being notified twice for the same event.
        if (this.request.mListeners.contains(this.listener) == true) {
            return;
        }
        this.request.mListeners.add(this.listener);
    }//method
}//class
