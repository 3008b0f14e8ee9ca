/*
 * Marks the SessionCallback's client CLOSED and then calls its onClose with the code and reason
 * the task was built with. The state is set first, so onClose already sees CLOSED.
 */
package app.socket2;

class ClosedTask implements Runnable {
    final SessionCallback callback;
    final int code;
    final String reason;

    ClosedTask(SessionCallback sessionCallback, int i, String str) {
        this.callback = sessionCallback;
        this.code = i;
        this.reason = str;
    }

    @Override
    public void run() {
        ClientService.setState(this.callback.client, ClientService.State.CLOSED);
        this.callback.client.onClose(this.code, this.reason);
    }
}
