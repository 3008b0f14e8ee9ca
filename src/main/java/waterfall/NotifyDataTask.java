package waterfall;

import core.RequestListener;

import data.Payload;

class NotifyDataTask implements Runnable {
    final Request request;
    final Payload data;

    NotifyDataTask(final Request request, final Payload data) {
        this.request = request;
        this.data = data;
    }

    @Override
    public void run() {
        for (RequestListener listener : this.request.mListeners) {
            listener.onData(this.request, this.data);
        }//for
    }//method
}//class
