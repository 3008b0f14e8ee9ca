/*
 * Marks the session's client OPEN through ClientService, then calls its onOpen, so the state
 * already reads OPEN while onOpen runs.
 */
package app.socket2;

class OpenTask implements Runnable {
    final SessionCallback callback;

    OpenTask(SessionCallback sessionCallback) {
        this.callback = sessionCallback;
    }

    @Override
    public void run() {
        ClientService.setState(this.callback.client, ClientService.State.OPEN);
        this.callback.client.onOpen();
    }
}
