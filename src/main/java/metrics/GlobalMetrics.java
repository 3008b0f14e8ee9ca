/*
 * Immutable wrapper around one optional StorageMetrics, created through its Builder. The tag-1
 * getter returns the stored value, which may be null, while the Skip-marked getter substitutes
 * StorageMetrics' default instance when nothing was set.
 */
package metrics;

import encoding.FieldRules;
import proto.ProtoTag;

public final class GlobalMetrics {

    /**
     * Built with nothing set, so its storageMetrics is null.
     */
    private static final GlobalMetrics DEFAULT_INSTANCE = newBuilder().build();

    private final StorageMetrics storageMetrics;

    GlobalMetrics(StorageMetrics storageMetrics) {
        this.storageMetrics = storageMetrics;
    }

    /** Returns the default instance of GlobalMetrics. */
    public static GlobalMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder {

        private StorageMetrics storageMetrics = null;

        Builder() {}

        public Builder setStorageMetrics(StorageMetrics storageMetrics) {
            this.storageMetrics = storageMetrics;
            return this;
        }

        public GlobalMetrics build() {
            return new GlobalMetrics(storageMetrics);
        }
    }

    /**
     * Use this where null must not appear, since a null field yields the shared StorageMetrics
     * default.
     */
    @FieldRules.Skip
    public StorageMetrics getStorageMetricsOrDefault() {
        return storageMetrics == null ? StorageMetrics.getDefaultInstance() : storageMetrics;
    }

    @FieldRules.Named(name = "storageMetrics")
    @ProtoTag(tag = 1)
    public StorageMetrics getStorageMetrics() {
        return storageMetrics;
    }
}
