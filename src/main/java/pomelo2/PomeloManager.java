/*
 * Lazily created singleton that owns the current PomeloClient. restart discards any old client,
 * builds a new one with handshake, push and kick listeners, resubscribes routes, tells SdkFacade
 * it is connecting and then connects. The send methods write typed text, protobuf bytes or plain
 * text to that client and do nothing when there is none.
 */
package pomelo2;

import java.nio.ByteBuffer;

import strings.StringDecoder;

import pomelo.PomeloClient;

import com.google.crypto.tink.shaded.protobuf.MessageLite;

import app.bridge2.SdkFacade;

public class PomeloManager {
    private PomeloClient client;

    private static PomeloManager instance;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public static PomeloManager getInstance() {
        if (instance == null) {
            instance = new PomeloManager();
        }
        return instance;
    }

    public PomeloClient getClient() {
        return client;
    }

    private long startTime = 0;
    public long getTimestamp()
    {
        // A positive startTime wins. Otherwise each call returns the current wall-clock
        // milliseconds.
        if (startTime > 0) return startTime;
        return System.currentTimeMillis();
    }

    public void restart() {

        // The old client is recycled before replacement so the new listeners attach only to the
        // fresh instance.
        if (client != null) {
            client.recycle();
            client = null;
        }

        client = new PomeloClient();

        client.setVerboseLogging(app.common.Settings2.getDebug());
        client.setHandshakeListener(new ConnectedListener(this));
        client.setPushListener(new PushHandler(this));
        client.setKickListener(new KickHandler(this));
        
        // This must follow the assignment above, because subscribeAll reads getClient. It must
        // also come before connect, so route listeners exist before any push arrives.
        PomeloEvents.getInstance().subscribeAll();
        SdkFacade.getInstance().onConnecting();

        client.connect();

    }

    public void sendRaw(int type, String txt)
    {
        if (client != null) {

            client.send(type, txt);

        }
    }

    public void sendProto(MessageLite proto)
    {
        if (client != null) {

            // The serialized bytes are wrapped with position 0 and the limit at their length.
            ByteBuffer bb = ByteBuffer.wrap(proto.toByteArray());
            client.sendBytes(bb);

        }
    }


    public void sendString(String txt)
    {
        if (client != null) {

            client.sendText(txt);

        }
    }

    /**
     * Only initializes PomeloEvents and creates no client, so restart is still needed before
     * sending.
     */
    public void init() {
        PomeloEvents.getInstance().init();
    }

}
