package app.socket2;

class ErrorCodeTask implements Runnable {
    final SessionCallback callback;
    final int code;
    final String reason;

    ErrorCodeTask(SessionCallback sessionCallback, int i, String str) {
        this.callback = sessionCallback;
        this.code = i;
        this.reason = str;
    }

    @Override
    public void run() {
        ClientService.access$28800(this.callback.client, ClientService.State.ERROR);
        this.callback.client.onError(this.code, this.reason);
    }
}
