package model;

import java.util.Map;

import org.json.JSONObject;

import api.model.ProfileApi;
import base.ApiResponse;
import serial.JsonKey;
import strings.StringDecoder;
import util.JsonHelper;

public class Config extends ApiResponse<Config.Record> {

    public class Endpoint {
        @JsonKey("")
        public String label;
        @JsonKey("")
        public String url;
        @JsonKey("")
        public int mode = 1;
        @JsonKey("")
        public int retryCount = 2;
    }

    public class Tag {
        @JsonKey("")
        public String tagName;
    }

    public class Options {
        @JsonKey("")
        public String serverUrl;
        @JsonKey("")
        public String region;
        @JsonKey("")
        public boolean enabled = false;

        public void applyJson(Options options, JSONObject object) {
            if (object != null) {
                try {
                    this.enabled = JsonHelper.getBoolean(object, StringDecoder.decode(new byte[]{}, ""), this.enabled);
                    this.serverUrl = JsonHelper.getString(object, StringDecoder.decode(new byte[]{}, ""), this.serverUrl);
                    this.region = JsonHelper.getString(object, StringDecoder.decode(new byte[]{}, ""), this.region);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static class Record {
        @JsonKey("")
        public long timestamp;
        @JsonKey("")
        public String message;
        @JsonKey("")
        public Options options;
        @JsonKey("")
        public Tag tag;
        @JsonKey("")
        public Endpoint endpoint;
        @JsonKey("")
        public Map<String, Object> extras;
        @JsonKey("")
        public ProfileApi.ProfileData meta = null;
    }
}
