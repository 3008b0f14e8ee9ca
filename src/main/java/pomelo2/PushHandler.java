/*
 * Push listener that wraps each pushed JSON string in a Response without a route and posts it as
 * SERVER_TIME, printing any exception rather than rethrowing it.
 */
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
            app.network.Response response = new app.network.Response();
            response.body = json;
            events.EventBus.getInstance().post(events.EventType.SERVER_TIME, response);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
