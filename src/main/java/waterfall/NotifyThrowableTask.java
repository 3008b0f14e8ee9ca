package waterfall;

import core.RequestListener;
import core.Response;

class NotifyThrowableTask implements Runnable {
    final Request request;
    final Throwable throwable;
    final Response response;

    NotifyThrowableTask(final Request request, final Throwable throwable, final Response response) {
        this.request = request;
        this.throwable = throwable;
        this.response = response;
    }//method

    @Override
    public void run() {
        for (RequestListener listener : this.request.mListeners) {
            listener.onFailure(this.request, this.throwable, this.response);
        }//for
    }//method
}//class
