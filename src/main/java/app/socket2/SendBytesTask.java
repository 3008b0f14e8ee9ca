package app.socket2;

import J.w_2;

import java.nio.ByteBuffer;

class SendBytesTask implements Runnable {
    final SessionCallback callback;
    final w_2 bytes;

    SendBytesTask(SessionCallback sessionCallback, w_2 bytes) {
        this.callback = sessionCallback;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        this.callback.client.onMessage(ByteBuffer.wrap(this.bytes.toByteArray()));
    }
}
