/*
 * Receives WebSocket events from OkHttp, logs each one, and hands most of them to the
 * ClientService by posting a task to the handler from its getHandler. Open, closing, binary
 * message, closed and failure events each become a task that is given this callback. Their
 * handling therefore runs later through that handler rather than inside the listener call. Text
 * messages are only logged.
 */
package app.socket2;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import strings.StringDecoder;

class SessionCallback extends WebSocketListener {
    /**
     * The service this listener reports to. Its handler receives every posted task, and its
     * address is logged on open.
     */
    final ClientService client;

    SessionCallback(ClientService clientService) {
        this.client = clientService;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + this.client.address);
        Log.v(StringDecoder.decode(new byte[0], ""), response.message());
        this.client.getHandler().post(new OpenTask(this));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + code + StringDecoder.decode(new byte[0], "") + reason);
        this.client.getHandler().post(new ClosingTask(this, code, reason));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        // No task is posted for text frames, so the service never receives their content.
        Log.v(StringDecoder.decode(new byte[0], ""), text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        Log.v(StringDecoder.decode(new byte[0], ""), bytes + "");
        // The ByteString is passed unchanged to MessageTask rather than being parsed here.
        this.client.getHandler().post(new MessageTask(this, bytes));
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + code + StringDecoder.decode(new byte[0], "") + reason);
        this.client.getHandler().post(new ClosedTask(this, code, reason));
    }

    @Override
    public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable throwable, @Nullable Response response) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        // Neither the throwable nor the response reaches FailureTask or the log; only the fact of
        // the failure is forwarded.
        this.client.getHandler().post(new FailureTask(this));
    }
}
