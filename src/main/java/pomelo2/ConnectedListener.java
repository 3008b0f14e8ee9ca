/*
 * Handshake listener that logs, tells SdkFacade the connection is up and posts CONNECTED with no
 * data on the event bus. The handshake JSON is not read.
 */
package pomelo2;

import android.util.Log;

import org.json.JSONObject;

import strings.StringDecoder;

import app.bridge2.SdkFacade;

class ConnectedListener implements pomelo.HandshakeListener {
    ConnectedListener(PomeloManager manager) {
        this.manager = manager;
    }

    final PomeloManager manager;

    @Override
    public void onHandshake(pomelo.PomeloClient client, JSONObject jsonObject) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        // SdkFacade hears of the connection before any event-bus subscriber does.
        SdkFacade.getInstance().onConnected();

        events.EventBus.getInstance().post(events.EventType.CONNECTED, null);
    }
}
