package pomelo2;

class CallbackResponseListener implements pomelo.ResponseListener {
    CallbackResponseListener(PomeloEvents outer, String eventName, network.ResponseCallback callback) {
        this.outer = outer;
        this.eventName = eventName;
        this.callback = callback;
    }

    final PomeloEvents outer;
    final String eventName;
    final network.ResponseCallback callback;

    @Override
    public void onResponse(protocol.PacketCodec.Packet packet) {
        try {
            if (packet==null)
                return;
            if (packet.getBody() == null)
                return;

            String json = packet.getBody().toString();

            model.Response response = new model.Response();
            response.body = json;
            response.route = eventName;

            if (callback != null) {
                callback.onResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
