/*
 * Singleton WebSocket listener that owns the one live server call. connect() builds the candidate
 * URL list once, recycles any previous call, and hands the URLs to HostSelector; ConnectCallback
 * then installs the host that answers. Every socket callback drops events from channels other than
 * the current connection. Binary frames, opens, closes and errors are forwarded to PomeloClient.
 * Close and failure also clear the connection and post on EventBus. Outgoing messages go through
 * send, which returns false while no call is live.
 */
package connection;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import com.appsflyer.GsonProvider;
import com.appsflyer.AnalyticsAgent;
import com.appsflyer.SdkSettings;
import com.appsflyer.AppState;

import analytics2.SessionPrefs;
import app.bridge2.SdkFacade;
import app.common.DebugLog;
import app.common.NetworkUtils;
import app.common.Settings2;
import app.protocol2.MessageEnvelope;
import app.response.ConfigResponse;
import api.model.ErrorApi;
import app.settings2.ConfigManager;
import net.jalvovia.selection.HostSelector;
import net.jalvovia.selection.HttpCall;
import pomelo.PomeloClient;
import events.EventBus;
import events.EventType;
import strings.StringDecoder;

public class ConnectionManager extends WebSocketListener {

    private static ConnectionManager instance = null;
    /**
     * URL of the host that last answered, set by ConnectCallback; it stays empty until a host
     * answers.
     */
    String url = "";
    private static String TAG = "";

    /**
     * Set by setCustomId and cleared by ConnectCallback when a host answers; customId is
     * resolveId's fallback when no uid is stored.
     */
    boolean customIdSet = false;
    String customId = null;

    /**
     * Built on the first connect and reused afterwards, so later changes to the configured server
     * list do not reach it.
     */
    String[] urls;
    /**
     * Null after close or failure, and between connect() and a host answering; both the send
     * methods and the socket callbacks check it.
     */
    HttpCall connection;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Returns the last separator-delimited segment only when it is hex, otherwise "". String.split
     * treats the separator as a regular expression. For example, three segments with a non-hex
     * last one give "", even if an earlier segment is hex.
     */
    private String parseId(String url) {
        String id = "";

        if (TextUtils.isEmpty(url)) {
            return id;
        }

        if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decode(new byte[]{}, ""))) {
            String[] parts = url.split(StringDecoder.decode(new byte[]{}, ""));
            if (parts.length > 1) {
                String hash = parts[parts.length - 1];
                if (NetworkUtils.isHexValue(hash)) {
                    id = hash;
                }
            }
        }

        return id;
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Clearing the reference makes later sends return false and makes late callbacks from this
     * call fail the channel check.
     */
    private void onClosed() {
        connection = null;
    }

    /**
     * Priority order is the stored uid, then customId, then NetworkUtils' stored or derived id. A
     * non-empty uid that parseId rejects yields "" and does not fall through to the later sources.
     */
    private String resolveId() {
        String id;

        String uid = SessionPrefs.getUid();
        if (!TextUtils.isEmpty(uid)) {
            id = parseId(uid);
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + id);
        } else {
            id = this.customId;
            if (id != null) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + id);
            } else {
                id = NetworkUtils.getStoredOrDerivedId();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + id);
            }
        }

        return id;
    }

    public void setCustomId(String customId) {
        this.customIdSet = true;
        this.customId = customId;
    }

    public void connect() {

        if (this.urls == null) {
            this.urls = new String[ConfigManager.getInstance().getServerUrls().length];
            String urlId;

            if (DebugLog.isDebuggable(AppState.getContext())) {
                urlId = StringDecoder.decode(new byte[]{}, "");
            } else {
                urlId = StringDecoder.decode(new byte[]{}, "");
            }

            // Each URL is a configured server base followed by a debug- or release-dependent
            // segment, two fixed decoded parts and the SdkSettings value, in that order.
            for (int i = 0; i < this.urls.length; i++) {
                this.urls[i] = ConfigManager.getInstance().getServerUrls()[i]
                        + urlId
                        + StringDecoder.decode(new byte[]{}, "")
                        + StringDecoder.decode(new byte[]{}, "")
                        + SdkSettings.MfKyQyt_box();
                Settings2.d(TAG, this.urls[i]);
            }
        }
        // detach before recycling so callbacks from the old call are ignored
        HttpCall previous = this.connection;
        this.connection = null;
        if (previous != null) {
            previous.recycle();
        }

        SdkFacade.getInstance().onReconnecting();
        // A fresh ConnectCallback per attempt installs whichever call answers as the new
        // connection.
        HostSelector.getInstance().start(this.urls, new ConnectCallback(this));
    }

    public String getUrl() {
        return url;
    }

    public void init() {
        PomeloClient.getInstance().init();
    }

    boolean send(String message) {
        if (connection == null) return false;
        return connection.send(message);
    }

    /**
     * Any exception from framing or sending is swallowed and reported as false.
     */
    public boolean sendBytes(byte[] data) {
        try {
            if (connection == null) return false;
            return connection.sendFrame(ByteString.of(data));
        } catch (Exception ignore) {
        }

        return false;
    }

    /**
     * Runs for stale-channel-filtered closes. It clears the connection before notifying
     * PomeloClient and EventBus, so listeners already see no live call.
     */
    @Override
    public void onClosed(WebSocket channel, int code, String reason) {
        if (connection != channel) return;
        onClosed();

        Settings2.d(TAG, StringDecoder.decode(new byte[]{}, "") + code + reason);
        PomeloClient.getInstance().onClose(code, reason);
        EventBus.getInstance().post(EventType.CONNECTION_CLOSED, null);

        AnalyticsAgent.reportError(StringDecoder.decode(new byte[]{}, "") + code + reason);
    }

    /**
     * ErrorApi and ConfigResponse envelopes skip the session-connected check; any other envelope
     * is dropped with false until SessionHostLegacy reports connected. Envelopes are serialized to
     * JSON with the shared Gson.
     */
    public boolean sendMessage(MessageEnvelope envelope) {
        if (!(envelope instanceof ErrorApi)) {
            if (!(envelope instanceof ConfigResponse)) {
                if (!SessionHostLegacy.getInstance().isConnected()) {
                    return false;
                }
            }
        }
        return this.send(GsonProvider.getGson().toJson(envelope));
    }

    @Override
    public void onOpen(WebSocket channel, Response handshake) {
        if (connection != channel) return;
        Settings2.d(TAG, StringDecoder.decode(new byte[]{}, ""));

        PomeloClient.getInstance().onOpen();
    }

    /**
     * Only binary frames are handled. The bytes are copied into a heap ByteBuffer for
     * PomeloClient. Text frames fall to WebSocketListener's default, which does nothing.
     */
    @Override
    public void onMessage(WebSocket channel, ByteString frame) {
        if (connection != channel) return;
        PomeloClient.getInstance().onMessage(ByteBuffer.wrap(frame.toByteArray()));
    }

    @Override
    public void onClosing(WebSocket channel, int code, String reason) {
        if (connection != channel) return;
        Settings2.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Mirrors onClosed but reports an error to PomeloClient and posts CONNECTION_FAILED. A
     * throwable with no message is concatenated as "null".
     */
    @Override
    public void onFailure(WebSocket channel, Throwable reason, @Nullable Response response) {
        if (connection != channel) return;
        onClosed();

        Settings2.d(TAG, StringDecoder.decode(new byte[]{}, ""));

        PomeloClient.getInstance().onError(StringDecoder.decode(new byte[]{}, ""));
        EventBus.getInstance().post(EventType.CONNECTION_FAILED, null);

        AnalyticsAgent.reportError(StringDecoder.decode(new byte[]{}, "") + reason.getMessage());
    }
}
