/*
 * Receives a parsed packet, either as a request's reply or as a route's push.
 */
package pomelo;

import protocol.WebSocketProtocol;

public interface ResponseListener {
    void onResponse(WebSocketProtocol.Packet packet);
}
