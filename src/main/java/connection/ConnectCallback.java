/*
 * Receives HostSelector's result for ConnectionManager. On success it makes the answering call the
 * owner's live connection and replays the open event. When every host fails it reports a close
 * with code 0.
 */
package connection;

import android.util.Log;

import okhttp3.Response;

import app.bridge2.SdkFacade;

import net.jalvovia.selection.HostSelector;
import net.jalvovia.selection.HttpCall;

import strings.StringDecoder;

class ConnectCallback implements HostSelector.SelectionListener {

    final ConnectionManager owner;

    ConnectCallback(ConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpCall call, Response handshake) {

        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        SdkFacade.getInstance().onHostAnswered();
        owner.customIdSet = false;
        owner.customId = null;
        owner.url = call.getUrl();
        // connection must be assigned before onOpen runs, because onOpen ignores any channel that
        // is not the current connection.
        owner.connection = call;
        call.setListener(owner);
        owner.onOpen(call, handshake);
    }

    @Override
    public void onAllFailed() {
        // Passing a null channel still reaches the close path, since connect() already set
        // connection to null, so the stale-channel check matches.
        owner.onClosed(null, 0, "");
    }
}
