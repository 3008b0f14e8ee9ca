package waterfall;

import core.RequestListener;

class NotifyTextTask implements Runnable {
    final Request request;
    final String text;

    NotifyTextTask(final Request request, final String text) {
        this.request = request;
        this.text = text;
    }

    @Override
    public void run() {
        for (RequestListener listener : this.request.mListeners) {
            listener.onText(this.request, this.text);
        }//for
    }//method
}//class
