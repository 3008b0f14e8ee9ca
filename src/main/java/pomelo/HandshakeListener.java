/*
 * Called with the client and the server's handshake JSON after a successful handshake.
 */
package pomelo;

import org.json.JSONObject;

public interface HandshakeListener {
    void onHandshake(PomeloClient node, JSONObject resp);
}
