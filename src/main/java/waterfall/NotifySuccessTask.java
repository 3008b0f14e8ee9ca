package waterfall;

import core.RequestListener;
import core.Response;

class NotifySuccessTask implements Runnable {
    final Request request;
    final Response response;

    NotifySuccessTask(final Request request, final Response response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        for (RequestListener listener : this.request.mListeners) {
            listener.onSuccess(this.request, this.response);
        }//for
    }//method
}//class
