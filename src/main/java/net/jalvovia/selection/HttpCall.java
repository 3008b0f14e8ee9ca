package net.jalvovia.selection;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

// One WebSocket to one URL; it starts connecting when made and hands each event to its listeners
// on the main thread (the Notify*Tasks), with itself as the socket.
public class HttpCall extends WebSocketListener implements WebSocket {
    public enum State { ACTIVE, FAILED, CANCELED }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    final List<WebSocketListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String url;
    private final WebSocket socket;
    private volatile State state = State.ACTIVE;
    private boolean winner;

    public HttpCall(String url, WebSocketListener listener) {
        this.url = url;
        mListeners.add(listener);
        socket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    public State state() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public void markWinner() {
        winner = true;
    }

    public void addListener(WebSocketListener listener) {
        handler.post(new AddListenerTask(this, listener));
    }

    // Hands the events from now on to the new owner alone.
    public void setListener(WebSocketListener listener) {
        mListeners.clear();
        mListeners.add(listener);
    }

    public boolean sendFrame(ByteString frame) {
        return socket.send(frame);
    }

    // Closes the socket and drops the listeners.
    public void recycle() {
        mListeners.clear();
        state = State.CANCELED;
        socket.close(1000, null);
    }

    @Override
    public Request request() {
        return socket.request();
    }

    @Override
    public long queueSize() {
        return socket.queueSize();
    }

    @Override
    public boolean send(String text) {
        return socket.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return socket.send(bytes);
    }

    @Override
    public boolean close(int code, String reason) {
        return socket.close(code, reason);
    }

    @Override
    public void cancel() {
        state = State.CANCELED;
        socket.cancel();
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        handler.post(new NotifyResponseTask(this, response));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        handler.post(new NotifyMessageTask(this, text));
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        handler.post(new NotifyPayloadTask(this, bytes));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        handler.post(new NotifyClosingTask(this, code, reason));
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (state == State.ACTIVE) state = State.FAILED;
        handler.post(new NotifyClosedTask(this, code, reason));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (state == State.ACTIVE) state = State.FAILED;
        handler.post(new NotifyFailureTask(this, t, response));
    }
}
