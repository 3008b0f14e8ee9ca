package app.model;

import base.BaseRecord;

import codec.StringDecoder;

import java.util.List;

public class ExchangeRecord extends BaseRecord {

    @json.JsonKey("")
    public String sourceName;

    @json.JsonKey("")
    public String targetName;

    @json.JsonKey("")
    public String status;

    @json.JsonKey("")
    public boolean active;

    @json.JsonKey("")
    public int retryCount;

    @json.JsonKey("")
    public long createdAt;

    @json.JsonKey("")
    public int attempts = 0;

    @json.JsonKey("")
    public String errorMessage;
    @json.JsonKey("")
    public String targetType;
    @json.JsonKey("")
    public ExchangeTarget target;
    @json.JsonKey("")
    public String sourceId;

    @json.JsonKey("")
    public String mode = StringDecoder.decode(new byte[]{}, "");

    @json.JsonKey("")
    public String region = StringDecoder.decode(new byte[]{}, "");

    @json.JsonKey("")
    public DeviceInfo device;

    @json.JsonKey("")
    public String appVersion;

    public static class ExchangeTarget {
        @json.JsonKey("")
        public String endpoint;

        @json.JsonKey("")
        public String targetId;

        @json.JsonKey("")
        public String targetType;

        @json.JsonKey("")
        public String targetName;
    }

    public static class DeviceInfo {

        @json.JsonKey("")
        public String model;

        @json.JsonKey("")
        public String locale;

        @json.JsonKey("")
        public String network;

        @json.JsonKey("")
        public int screenSize;

        @json.JsonKey("")
        public int sdkLevel;

        @json.JsonKey("")
        public List<String> supportedAbis;

        @json.JsonKey("")
        public String timezone;

        @json.JsonKey("")
        public String os;

        @json.JsonKey("")
        public int densityDpi;

        @json.JsonKey("")
        public String manufacturer;

        @json.JsonKey("")
        public String hardwareId;
    }

}
