/*
 * Listener for a single request's reply. A packet with a body is turned into JSON text, wrapped in
 * a Response tagged with the route name and handed to the caller's callback. A null packet or body
 * gives no callback, and exceptions are printed instead of propagated, so the caller may never
 * receive a reply.
 */
package pomelo2;

class CallbackResponseListener implements pomelo.ResponseListener {
    CallbackResponseListener(PomeloEvents outer, String eventName, app.callback.ResponseCallback callback) {
        this.outer = outer;
        this.eventName = eventName;
        this.callback = callback;
    }

    final PomeloEvents outer;
    final String eventName;
    final app.callback.ResponseCallback callback;

    @Override
    public void onResponse(protocol.WebSocketProtocol.Packet packet) {
        try {
            if (packet==null)
                return;
            if (packet.getBody() == null)
                return;

            String json = packet.getBodyJson().toString();

            app.network.Response response = new app.network.Response();
            response.body = json;
            response.route = eventName;

            // The callback may be null, in which case the reply is parsed and then dropped.
            if (callback != null) {
                callback.onResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
