/*
 * Immutable pair of byte counts, used bytes (tag 1) and limit bytes (tag 2), set through its
 * Builder. Both default to zero, and nothing here checks that used stays within limit or that
 * either is non-negative.
 */
package metrics;

import proto.ProtoTag;

public final class StorageMetrics {

    /**
     * Both counts are 0 here, taken from the Builder's defaults.
     */
    private static final StorageMetrics DEFAULT_INSTANCE = newBuilder().build();
    private final long usedBytes;
    private final long limitBytes;

    StorageMetrics(long usedBytes, long limitBytes) {
        this.usedBytes = usedBytes;
        this.limitBytes = limitBytes;
    }

    /** Returns the default instance of StorageMetrics. */
    public static StorageMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder {

        private long usedBytes = 0L;
        private long limitBytes = 0L;

        Builder() {}

        /**
         * Values are passed through as-is, so any long, negatives included, is accepted.
         */
        public StorageMetrics build() {
            return new StorageMetrics(usedBytes, limitBytes);
        }

        public Builder setUsedBytes(long usedBytes) {
            this.usedBytes = usedBytes;
            return this;
        }

        public Builder setLimitBytes(long limitBytes) {
            this.limitBytes = limitBytes;
            return this;
        }
    }

    @ProtoTag(tag = 1)
    public long getUsedBytes() {
        return usedBytes;
    }

    @ProtoTag(tag = 2)
    public long getLimitBytes() {
        return limitBytes;
    }
}
