/*
 * createdTime is fixed in epoch milliseconds at construction; msgId is the only field that
 * changes.
 */
package analytics2;

import app.events.Payload;

// One queued analytics event and its message id (0 = none given yet).
class QueuedEvent {
    private final String name;
    private final Payload payload;
    /**
     * Set once when the event is queued, not when it is sent.
     */
    private final long createdTime = System.currentTimeMillis();
    private long msgId = 0;

    QueuedEvent(String name, Payload payload) {
        this.name = name;
        this.payload = payload;
    }

    String getName() {
        return name;
    }

    Payload getPayload() {
        return payload;
    }

    long getCreatedTime() {
        return createdTime;
    }

    long getMsgId() {
        return msgId;
    }

    void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
