package waterfall;

import core.RequestListener;

class NotifyAbortTask implements Runnable {
    final Request request;
    final int code;
    final String message;

    NotifyAbortTask(final Request request, final int code, final String message) {
        this.request = request;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        for (RequestListener listener : this.request.mListeners) {
            listener.onAbort(this.request, this.code, this.message);
        }//for
    }//method
}//class
