/*
 * Reports a failure to the session's client: run calls its onFailure with a string from
 * StringDecoder.
 */
package app.socket2;

import strings.StringDecoder;

class FailureTask implements Runnable {
    final SessionCallback callback;

    FailureTask(SessionCallback sessionCallback) {
        this.callback = sessionCallback;
    }

    @Override
    public void run() {
        this.callback.client.onFailure(StringDecoder.decode(new byte[0], ""));
    }
}
