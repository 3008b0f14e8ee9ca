package waterfall;

import core.RequestListener;

class NotifyErrorTask implements Runnable {
    final Request request;
    final int code;
    final String message;

    NotifyErrorTask(final Request request, final int code, final String message) {
        this.request = request;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        for (RequestListener listener : this.request.mListeners) {
            listener.onError(this.request, this.code, this.message);
        }//for
    }//method
}//class
