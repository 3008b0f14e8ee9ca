/*
 * Runnable that reports a failure to each listener in the HttpCall's mListeners through onFailure.
 * It passes the stored Throwable and Response as they were captured; the constructor checks
 * neither, so a null Response reaches listeners as null.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;
import okhttp3.WebSocketListener;
import okhttp3.Response;

class NotifyThrowableTask implements Runnable {
    final HttpCall request;
    final Throwable throwable;
    final Response response;

    NotifyThrowableTask(final HttpCall request, final Throwable throwable, final Response response) {
        this.request = request;
        this.throwable = throwable;
        this.response = response;
    }//method

    @Override
    public void run() {
        for (WebSocketListener listener : this.request.mListeners) {
            listener.onFailure(this.request, this.throwable, this.response);
        }//for
    }//method
}//class
