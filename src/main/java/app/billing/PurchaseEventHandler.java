/*
 * Routes server RESPONSE events from the event bus by their route name. After init subscribes the
 * shared instance, a response on one matching route is parsed as configuration options and passed
 * to SdkStatusManager. A response on the other route is forwarded as a single order to
 * PurchaseManager. Other routes and event types are ignored, and exceptions are printed rather
 * than propagated.
 */
package app.billing;

import events.EventBus;
import events.EventListener;
import events.EventType;
import app.config.SdkStatusManager;
import app.network.Response;
import strings.StringDecoder;
import com.appsflyer.GsonProvider;

import model.Config;

import org.json.JSONObject;

public class PurchaseEventHandler implements EventListener {

    private static PurchaseEventHandler instance;

    private void parseAndDispatch(String str) {
        try {
            Config.Options options = GsonProvider.getGson().fromJson(str, Config.Options.class);
            // The body is parsed twice, as typed Config.Options and as a raw JSONObject, and both
            // go to the status manager. Malformed JSON lands in the catch.
            SdkStatusManager.getInstance().handleResult(options, new JSONObject(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void forwardOrder(String str) {
        PurchaseManager.getInstance().handleOrder(str);
    }

    public static PurchaseEventHandler getInstance() {
        if (instance == null) {
            instance = new PurchaseEventHandler();
        }
        return instance;
    }

    @Override
    public void onEvent(EventType eventType, Object obj) {
        try {
            switch (eventType) {
                case RESPONSE:
                    Response response = (Response) obj;
                    String str = response.route;
                    // Pick the handler by the response action.
                    int c = -1;
                    // The hash narrows the match and equals confirms it. c becomes 0 for the
                    // options route, 1 for the order route, and stays -1 otherwise, which returns
                    // early. A null route throws and is caught below.
                    int hashCode = str.hashCode();
                    if (hashCode != -1460473257) {
                        if (hashCode == 1669335778 && str.equals(StringDecoder.decode(new byte[]{}, ""))) {
                            c = 0;
                        }
                    } else if (str.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        c = 1;
                    }
                    if (c == 0) {
                        parseAndDispatch(response.body);
                        return;
                    } else if (c != 1) {
                        return;
                    } else {
                        forwardOrder(response.body);
                        return;
                    }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.RESPONSE);
    }
}
