/*
 * Immutable time range given as two millisecond longs, start (tag 1) and end (tag 2), created
 * through its Builder. Both default to 0, and no ordering between them is enforced.
 */
package metrics;

import proto.ProtoTag;

public final class TimeWindow {

    private final long startMs;
    private final long endMs;

    TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    /**
     * A zero-length window with start and end both 0.
     */
    private static final TimeWindow DEFAULT_INSTANCE = newBuilder().build();

    /** Returns the default instance of TimeWindow. */
    public static TimeWindow getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder {

        private long startMs = 0L;
        private long endMs = 0L;

        Builder() {}

        /**
         * Setters can be called in any order, and build passes whatever values are set, so end may
         * precede start.
         */
        public TimeWindow build() {
            return new TimeWindow(startMs, endMs);
        }

        public Builder setEndMs(long endMs) {
            this.endMs = endMs;
            return this;
        }

        public Builder setStartMs(long startMs) {
            this.startMs = startMs;
            return this;
        }
    }

    /** The end of the time window. */
    @ProtoTag(tag = 2)
    public long getEndMs() {
        return endMs;
    }

    /** The start of the time window. */
    @ProtoTag(tag = 1)
    public long getStartMs() {
        return startMs;
    }
}
