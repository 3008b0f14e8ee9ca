/*
 * Holds the socket and a State that connect sets to CONNECTING, onFailure sets to ERROR and
 * ClosedTask sets to CLOSED through setState. Subclasses supply the four hooks.
 */
package app.socket2;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

// Base of the game-server client: one OkHttp WebSocket to address, whose events reach the hooks
// below on the main thread (SessionCallback and its tasks).
public abstract class ClientService {
    public enum State { CLOSED, CONNECTING, OPEN, ERROR }

    /**
     * One OkHttpClient serves every instance, so all clients share its connection pool and
     * threads.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();
    final String address;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private State state = State.CLOSED;

    public ClientService(String address) {
        this.address = address;
    }

    static void setState(ClientService client, State state) {
        client.state = state;
    }

    Handler getHandler() {
        return handler;
    }

    public void connect() {
        state = State.CONNECTING;
        socket = HTTP_CLIENT.newWebSocket(new Request.Builder().url(address).build(), new SessionCallback(this));
    }

    public void close() {
        if (socket != null) {
            // Code 1000 is a normal closure. The state stays as it is until the close is reported
            // back.
            socket.close(1000, null);
        }
    }

    public boolean send(byte[] data) {
        // False before connect, and whenever OkHttp refuses the frame, as it does once the socket
        // is closing.
        return socket != null && socket.send(ByteString.of(data));
    }

    void onFailure(String reason) {
        // The state is set before the hook, so onError already sees ERROR.
        state = State.ERROR;
        onError(reason);
    }

    public abstract void onOpen();

    public abstract void onMessage(ByteBuffer message);

    public abstract void onClose(int code, String reason);

    public abstract void onError(String reason);
}
