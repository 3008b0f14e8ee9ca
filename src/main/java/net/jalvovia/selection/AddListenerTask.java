/*
 * Runnable that adds a web socket listener to the call's listener list, skipping it when already
 * present so no listener is registered twice.
 */
package net.jalvovia.selection;

import okhttp3.WebSocketListener;

class AddListenerTask implements Runnable {

    final WebSocketListener listener;

    final HttpCall call;

    AddListenerTask(HttpCall call, WebSocketListener listener) {
        this.call = call;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.call.mListeners.contains(this.listener)) {
            return;
        }
        this.call.mListeners.add(this.listener);
    }
}
