package app.socket2;

class CloseTask implements Runnable {
    final SessionCallback callback;

    CloseTask(SessionCallback sessionCallback) {
        this.callback = sessionCallback;
    }

    @Override
    public void run() {
        ClientService.access$28800(this.callback.client, ClientService.State.CLOSED);
        this.callback.client.onClosed();
    }
}
