/*
 * Listener for pushes on one subscribed route. A packet with a body becomes a Response tagged with
 * the route name and is posted twice, first as SERVER_RESPONSE and then as RESPONSE, so
 * subscribers to either type get the same object.
 */
package pomelo2;

class EventForwarder implements pomelo.ResponseListener {
    EventForwarder(PomeloEvents outer, String eventName) {
        this.outer = outer;
        this.eventName = eventName;
    }

    final PomeloEvents outer;
    final String eventName;

    @Override
    public void onResponse(protocol.WebSocketProtocol.Packet packet) {
        try {
            // A null packet or a packet without a body posts nothing.
            if (packet!=null && packet.getBody() != null)
            {
                String json = packet.getBodyJson().toString();
                app.network.Response response = new app.network.Response();
                response.body = json;
                response.route = eventName;

                events.EventBus.getInstance().post(events.EventType.SERVER_RESPONSE, response);
                events.EventBus.getInstance().post(events.EventType.RESPONSE, response);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
