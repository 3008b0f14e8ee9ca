package app.model;

import base.BaseRecord;

public class ConfigRecord extends BaseRecord {

    @json.JsonKey("")
    public ConfigDetails config;

    public static class ConfigDetails {
        @json.JsonKey("")
        public String versionCode;
    }
}
