package pomelo2;

class PushHandler implements pomelo.PushListener {
    PushHandler(PomeloManager manager) {
        this.manager = manager;
    }

    final PomeloManager manager;

    @Override
    public void onPush(String json) {
        try
        {
            model.Response response = new model.Response();
            response.body = json;
            events.EventBus.getInstance().post(events.EventType.PUSH_RECEIVED, response);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
