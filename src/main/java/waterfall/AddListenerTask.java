package waterfall;

import core.RequestListener;

class AddListenerTask implements Runnable {
    final Request request;
    final RequestListener listener;

    AddListenerTask(final Request request, final RequestListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.request.mListeners.contains(this.listener) == true) {
            return;
        }
        this.request.mListeners.add(this.listener);
    }//method
}//class
