package net.jalvovia.selection;

import ws.WsListener;

class AddListenerTask implements Runnable {

    final WsListener listener;

    final HttpCall call;

    AddListenerTask(HttpCall call, WsListener listener) {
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
