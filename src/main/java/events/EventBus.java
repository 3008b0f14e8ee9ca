/*
 * Process-wide singleton that maps each event type to its listeners; subscribe and the copy in
 * post share one lock, while delivery runs on the caller's thread outside it.
 */
package events;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

// Synchronous bus: post hands the payload to each subscriber of the type, in subscription order.
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void subscribe(EventListener listener, EventType type) {
        List<EventListener> list = listeners.computeIfAbsent(type, t -> new ArrayList<>());
        // A listener equal to one already listed is ignored, so it gets each event once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void post(EventType type, Object payload) {
        List<EventListener> list;
        synchronized (this) {
            // Copying under the lock lets listeners subscribe during delivery without a
            // ConcurrentModificationException; one added now misses this event.
            list = new ArrayList<>(listeners.getOrDefault(type, new ArrayList<>()));
        }
        for (EventListener listener : list) {
            listener.onEvent(type, payload);
        }
    }
}
