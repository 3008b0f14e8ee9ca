/*
 * Closes the client of the given session callback: run first records CLOSED through ClientService,
 * then calls the client's close.
 */
package app.socket2;

class ClosingTask implements Runnable {
    final SessionCallback callback;
    final int code;
    final String reason;

    ClosingTask(SessionCallback sessionCallback, int i, String str) {
        this.callback = sessionCallback;
        this.code = i;
        this.reason = str;
    }

    @Override
    public void run() {
        ClientService.setState(this.callback.client, ClientService.State.CLOSED);
        this.callback.client.close();
    }
}
