/*
 * Immutable record of a source name (tag 1) and a list of DroppedEvent entries (tag 2), assembled
 * through its Builder. The builder starts from an empty name and an empty ArrayList. build wraps
 * the current list in an unmodifiable view rather than copying it.
 */
package metrics;

import encoding.FieldRules;
import proto.ProtoTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogSourceMetrics {

    private final String sourceName;

    private final List<DroppedEvent> logEventDropped;

    LogSourceMetrics(String sourceName, List<DroppedEvent> logEventDropped) {
        this.sourceName = sourceName;
        this.logEventDropped = logEventDropped;
    }

    /**
     * Holds an empty source name and an empty read-only list.
     */
    private static final LogSourceMetrics DEFAULT_INSTANCE = newBuilder().build();

    /** Returns the default instance of LogSourceMetrics. */
    public static LogSourceMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder {

        private String sourceName = "";

        private List<DroppedEvent> logEventDropped = new ArrayList<DroppedEvent>();

        Builder() {}

        public Builder addLogEventDropped(DroppedEvent logEvent) {
            this.logEventDropped.add(logEvent);
            return this;
        }

        /**
         * The view still reads through to the builder's list, so events added through this builder
         * after build also appear in the built object. If a null list was set earlier, this throws
         * NullPointerException.
         */
        public LogSourceMetrics build() {
            return new LogSourceMetrics(
                    sourceName,
                    Collections.unmodifiableList(logEventDropped)
            );
        }

        /**
         * Replaces the list that later addLogEventDropped calls append to, so adding fails if the
         * given list does not support add.
         */
        public Builder setLogEventDropped(List<DroppedEvent> logEventDropped) {
            this.logEventDropped = logEventDropped;
            return this;
        }

        public Builder setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }
    }

    @FieldRules.Named(name = "logEventDropped")
    @ProtoTag(tag = 2)
    public List<DroppedEvent> getLogEventDroppedList() {
        return logEventDropped;
    }

    @ProtoTag(tag = 1)
    public String getSourceName() {
        return this.sourceName;
    }
}
