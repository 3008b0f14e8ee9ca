/*
 * Top-level metrics message holding a TimeWindow (tag 1), a list of LogSourceMetrics (tag 2), a
 * GlobalMetrics (tag 3) and a source name (tag 4). Instances come only from Builder and are
 * serialized by handing the whole object to MetricsEncoder, either into a byte array or onto a
 * stream. The message-typed fields may be null. Each has a raw getter named for encoding and a
 * Skip-marked getter that substitutes the type's default instance.
 */
package metrics;

import codec.MetricsEncoder;
import encoding.FieldRules;
import proto.ProtoTag;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MetricsReport {

    private final TimeWindow window;

    private final List<LogSourceMetrics> logSourceMetrics;

    private final GlobalMetrics globalMetrics;

    private final String sourceName;

    MetricsReport(
            TimeWindow window,
            List<LogSourceMetrics> logSourceMetrics,
            GlobalMetrics globalMetrics,
            String sourceName) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.sourceName = sourceName;
    }

    /**
     * Declared after the constructor, it carries a null window and null global metrics, an empty
     * source name and an empty read-only list.
     */
    private static final MetricsReport DEFAULT_INSTANCE = newBuilder().build();

    /** Returns the default instance of MetricsReport. */
    public static MetricsReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns the stored window unchanged, which is null when none was set; getWindow is the
     * variant that never returns null.
     */
    @FieldRules.Named(name = "window")
    @ProtoTag(tag = 1)
    public TimeWindow getWindowValue() {
        return window;
    }

    @FieldRules.Skip
    public TimeWindow getWindow() {
        return window == null ? TimeWindow.getDefaultInstance() : window;
    }

    public final static class Builder {

        private TimeWindow window = null;

        private List<LogSourceMetrics> logSourceMetrics = new ArrayList<LogSourceMetrics>();

        private GlobalMetrics globalMetrics = null;

        private String sourceName = "";

        Builder() {}

        public Builder setWindow(TimeWindow window) {
            this.window = window;
            return this;
        }

        /**
         * The list is wrapped, not copied, so later addLogSourceMetrics calls on this builder also
         * change the built report's list.
         */
        public MetricsReport build() {
            return new MetricsReport(
                    window,
                    Collections.unmodifiableList(logSourceMetrics),
                    globalMetrics,
                    sourceName);
        }

        /**
         * Replaces the list that addLogSourceMetrics appends to. A null here makes build throw
         * NullPointerException, and an unmodifiable list makes add throw.
         */
        public Builder setLogSourceMetrics(List<LogSourceMetrics> logSourceMetrics) {
            this.logSourceMetrics = logSourceMetrics;
            return this;
        }

        public Builder setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public Builder addLogSourceMetrics(LogSourceMetrics logSourceMetric) {
            this.logSourceMetrics.add(logSourceMetric);
            return this;
        }

        public Builder setGlobalMetrics(GlobalMetrics globalMetrics) {
            this.globalMetrics = globalMetrics;
            return this;
        }
    }

    public byte[] toByteArray() {
        return MetricsEncoder.encode(this);
    }

    /**
     * Delegates to MetricsEncoder, which receives this report and the stream; any IOException
     * propagates to the caller.
     */
    public void writeTo(OutputStream output) throws IOException {
        MetricsEncoder.writeTo(this, output);
    }

    @ProtoTag(tag = 4)
    public String getSourceName() {
        return this.sourceName;
    }

    @FieldRules.Skip
    public GlobalMetrics getGlobalMetricsOrDefault() {
        return globalMetrics == null ? GlobalMetrics.getDefaultInstance() : globalMetrics;
    }

    @FieldRules.Named(name = "globalMetrics")
    @ProtoTag(tag = 3)
    public GlobalMetrics getGlobalMetrics() {
        return globalMetrics;
    }

    @FieldRules.Named(name = "logSourceMetrics")
    @ProtoTag(tag = 2)
    public List<LogSourceMetrics> getLogSourceMetricsList() {
        return logSourceMetrics;
    }
}
