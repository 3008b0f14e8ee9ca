package app.model;

import base.BaseRecord;

public class AppInfoRecord extends BaseRecord {

    @json.JsonKey("")
    public AppDetails appInfo;

    public static class AppDetails {

        @json.JsonKey("")
        public String packageName;

        @json.JsonKey("")
        public String versionName;

        @json.JsonKey("")
        public String versionCode;
    }
}
