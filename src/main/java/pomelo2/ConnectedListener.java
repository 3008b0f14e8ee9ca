package pomelo2;

import android.util.Log;

import org.json.JSONObject;

import strings.StringDecoder;

import sdk.SdkFacade;

class ConnectedListener implements network.ConnectListener {
    ConnectedListener(PomeloManager manager) {
        this.manager = manager;
    }

    final PomeloManager manager;

    @Override
    public void onConnected(network.PomeloClient client, JSONObject jsonObject) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        SdkFacade.getInstance().onAppStop();

        events.EventBus.getInstance().post(events.EventType.CONNECTED, null);
    }
}
