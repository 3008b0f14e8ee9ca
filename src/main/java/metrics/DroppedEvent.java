/*
 * Immutable value made through its Builder, with getters tagged as protobuf fields 1 and 2; the
 * package-private constructor leaves the builder as the only way in from outside the package.
 */
package metrics;

import proto.ProtoTag;

/** A count of events a log source dropped, with the reason code. */
public final class DroppedEvent {

    private final long eventsDroppedCount;
    private final int reason;

    DroppedEvent(long eventsDroppedCount, int reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder {

        /**
         * Fields never set stay 0 in the built event, and each build call gives a new event.
         */
        private long eventsDroppedCount = 0L;
        private int reason = 0;

        Builder() {}

        public Builder setEventsDroppedCount(long eventsDroppedCount) {
            this.eventsDroppedCount = eventsDroppedCount;
            return this;
        }

        public Builder setReason(int reason) {
            this.reason = reason;
            return this;
        }

        public DroppedEvent build() {
            return new DroppedEvent(eventsDroppedCount, reason);
        }
    }

    @ProtoTag(tag = 1)
    public long getEventsDroppedCount() {
        return eventsDroppedCount;
    }

    @ProtoTag(tag = 2)
    public int getReason() {
        return reason;
    }
}
