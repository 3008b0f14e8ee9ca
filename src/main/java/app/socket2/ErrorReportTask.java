package app.socket2;

import strings.StringDecoder;

class ErrorReportTask implements Runnable {
    final SessionCallback callback;

    ErrorReportTask(SessionCallback sessionCallback) {
        this.callback = sessionCallback;
    }

    @Override
    public void run() {
        this.callback.client.onFailure(StringDecoder.decode(new byte[0], ""));
    }
}
