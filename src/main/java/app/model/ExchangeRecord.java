/*
 * Describes one exchange between a named source and target as a flat set of serialized fields:
 * status, active flag, retry and attempt counters, creation time, error text, mode, region and app
 * version. Nested ExchangeTarget and DeviceInfo group endpoint details and device attributes.
 */
package app.model;

import base.BaseRecord;

import strings.StringDecoder;

import java.util.List;

public class ExchangeRecord extends BaseRecord {

    @serial.Field("")
    public String sourceName;

    @serial.Field("")
    public String targetName;

    @serial.Field("")
    public String status;

    @serial.Field("")
    public boolean active;

    @serial.Field("")
    public int retryCount;

    @serial.Field("")
    public long createdAt;

    /**
     * Starts at zero explicitly, and nothing in this class changes it.
     */
    @serial.Field("")
    public int attempts = 0;

    @serial.Field("")
    public String errorMessage;
    /**
     * This field is separate from ExchangeTarget.targetType and targetName, and nothing in this
     * class keeps the outer and nested copies in step.
     */
    @serial.Field("")
    public String targetType;
    @serial.Field("")
    public ExchangeTarget target;
    @serial.Field("")
    public String sourceId;

    /**
     * Computed by StringDecoder.decode on every construction, as is region below.
     */
    @serial.Field("")
    public String mode = StringDecoder.decode(new byte[]{}, "");

    @serial.Field("")
    public String region = StringDecoder.decode(new byte[]{}, "");

    @serial.Field("")
    public DeviceInfo device;

    @serial.Field("")
    public String appVersion;

    public static class ExchangeTarget {
        @serial.Field("")
        public String endpoint;

        @serial.Field("")
        public String targetId;

        @serial.Field("")
        public String targetType;

        @serial.Field("")
        public String targetName;
    }

    /**
     * Groups device attributes such as model, locale, screen and density values, ABI list and
     * hardware id.
     */
    public static class DeviceInfo {

        @serial.Field("")
        public String model;

        @serial.Field("")
        public String locale;

        @serial.Field("")
        public String network;

        @serial.Field("")
        public int screenSize;

        @serial.Field("")
        public int sdkLevel;

        @serial.Field("")
        public List<String> supportedAbis;

        @serial.Field("")
        public String timezone;

        @serial.Field("")
        public String os;

        @serial.Field("")
        public int densityDpi;

        @serial.Field("")
        public String manufacturer;

        @serial.Field("")
        public String hardwareId;
    }

}
