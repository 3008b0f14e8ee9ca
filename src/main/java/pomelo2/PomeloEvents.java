/*
 * Singleton linking app code to whatever PomeloClient PomeloManager currently holds. subscribeAll
 * attaches an EventForwarder to fixed routes so pushes reach the event bus. send serializes a
 * BaseRecord with Gson and issues a request whose reply goes to the caller's callback. When no
 * client exists, the public entry points do nothing and send returns false. Listeners attach to
 * the client present at call time, so each new client needs them again, which
 * PomeloManager.restart handles for the fixed routes.
 */
package pomelo2;

import android.util.Log;

import com.appsflyer.GsonProvider;

import connection.SessionHostLegacy;

import strings.StringDecoder;

public class PomeloEvents implements events.EventListener {
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public void init() {}

    /**
     * There is no client check here, so callers must ensure one exists, as subscribeAll does.
     */
    private void subscribe(String eventName) {
        pomelo.ResponseListener eventListener = new EventForwarder(this, eventName);
        PomeloManager.getInstance().getClient().addRouteListener(eventName, eventListener);
    }

    private static PomeloEvents instance;

    public static PomeloEvents getInstance() {
        if (instance == null) {
            instance = new PomeloEvents();
        }
        return instance;
    }

    /**
     * Like subscribe, but with a caller-supplied listener and a silent skip when no client exists.
     */
    private void register(String eventName, pomelo.ResponseListener eventListener) {
        if (!isAvailable())
            return;

        PomeloManager.getInstance().getClient().addRouteListener(eventName, eventListener);
    }

    private boolean isAvailable() {
        return PomeloManager.getInstance().getClient() != null;
    }

    public void subscribeAll() {

        if (!isAvailable())
            return;

        subscribe(StringDecoder.decode(new byte[]{}, ""));
        subscribe(StringDecoder.decode(new byte[]{}, ""));
        subscribe(StringDecoder.decode(new byte[]{}, ""));
        subscribe(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Every bus event is ignored.
     */
    @Override
    public void onEvent(events.EventType event, Object data) {
    }

    public boolean send(String eventName, base.BaseRecord request, app.callback.ResponseCallback callback, boolean checkActive) {
        if (!isAvailable())
            return false;

        // With checkActive true, the request is dropped and false returned while the session host
        // reports inactive. The three-argument overload always passes true.
        if(checkActive && !SessionHostLegacy.getInstance().isActive())
        {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        String msgJson = GsonProvider.getGson().toJson(request);
        pomelo.ResponseListener eventListener = new CallbackResponseListener(this, eventName, callback);

        // Returns what client.request reports. The reply arrives later through
        // CallbackResponseListener.
        return PomeloManager.getInstance().getClient().request(eventName, msgJson, eventListener);
    }

    public boolean send(String eventName, base.BaseRecord request, app.callback.ResponseCallback callback) {
        return send(eventName, request, callback, true);
    }
}
