/*
 * Checks that EventBus delivers a posted event to a listener exactly once, even when the same
 * listener is subscribed twice for that type, and never delivers it for a type the listener did
 * not subscribe to.
 */
package events;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

    @Test
    public void postReachesEachSubscriberOnceAndOnlyForItsType() {
        List<Object> seen = new ArrayList<>();
        EventListener listener = (type, payload) -> seen.add(type + ":" + payload);
        EventBus.getInstance().subscribe(listener, EventType.IDLE);
        EventBus.getInstance().subscribe(listener, EventType.IDLE);
        EventBus.getInstance().post(EventType.IDLE, 1);
        EventBus.getInstance().post(EventType.RESUME, 2);
        assertEquals(List.of("IDLE:1"), seen);
    }
}
