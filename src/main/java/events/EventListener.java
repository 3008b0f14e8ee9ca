/*
 * Callback that EventBus.post invokes per event, on the posting thread.
 */
package events;

public interface EventListener {
    void onEvent(EventType type, Object payload);
}
