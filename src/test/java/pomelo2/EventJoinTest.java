/*
 * Checks two paths from server messages into app state. EventForwarder turns a route message
 * carrying an order into a grant that is passed to CallbackDispatcher. PushHandler sets
 * ServerClock from a push. The activity is built first so the app's singletons exist, and the
 * dispatcher's delegate is replaced so the JSON sent onward can be captured instead of delivered.
 */
package pomelo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.billing.ServerClock;
import app.bridge3.AbstractAdBridge;
import app.bridge3.CallbackDispatcher;
import com.android.game.GameActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import protocol.WebSocketProtocol;

@RunWith(RobolectricTestRunner.class)
public class EventJoinTest {

    @Test
    public void aForwardedRouteMessageReachesBillingAsAGrant() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        List<String> toJs = new ArrayList<>();
        CallbackDispatcher.getInstance().setDelegate(new AbstractAdBridge() {
            @Override
            protected boolean send(String name, String json) {
                return toJs.add(json);
            }
        });
        String order = "{\"items\":[{\"status\":1,\"id\":7,\"name\":\"gems\",\"category\":\"{}\"}]}";
        // The packet is made by encoding and then decoding a type 3 message with id 0 and an empty
        // route; its parsed body is then set directly with setBodyJson.
        WebSocketProtocol.Packet packet = WebSocketProtocol.decode(
                WebSocketProtocol.encode(0, 3, 0, "", order.getBytes(StandardCharsets.UTF_8)));
        packet.setBodyJson(new JSONObject(order));
        new EventForwarder(PomeloEvents.getInstance(), "").onResponse(packet);
        assertEquals(1, toJs.size());
        // In the grant, the item's name becomes "id" and its numeric id becomes the string
        // "orderId".
        assertTrue(toJs.get(0).contains("\"id\":\"gems\",\"orderId\":\"7\""));
    }

    @Test
    public void aServerTimePushSetsTheServerClock() {
        new PushHandler(PomeloManager.getInstance()).onPush("{\"\":1000}");
        // The assertion only bounds the resulting server time below 60000.
        assertTrue(ServerClock.getInstance().getServerTime() < 60000);
    }
}
