/*
 * Hands one received message to the session's client: run copies the ByteString into a new byte
 * array and passes it to onMessage wrapped as a ByteBuffer.
 */
package app.socket2;

import okio.ByteString;

import java.nio.ByteBuffer;

class MessageTask implements Runnable {
    final SessionCallback callback;
    final ByteString bytes;

    MessageTask(SessionCallback sessionCallback, ByteString bytes) {
        this.callback = sessionCallback;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        this.callback.client.onMessage(ByteBuffer.wrap(this.bytes.toByteArray()));
    }
}
