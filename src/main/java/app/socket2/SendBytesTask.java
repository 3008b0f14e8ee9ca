package app.socket2;

import okio.ByteString;

import java.nio.ByteBuffer;

class SendBytesTask implements Runnable {
    final SessionCallback callback;
    final ByteString bytes;

    SendBytesTask(SessionCallback sessionCallback, ByteString bytes) {
        this.callback = sessionCallback;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        this.callback.client.onMessage(ByteBuffer.wrap(this.bytes.toByteArray()));
    }
}
