/*
 * API response whose payload is a Record combining a timestamp, a message, Options, a Tag, an
 * Endpoint, free-form extras and profile meta, all marked with Field. Options can also be updated
 * in place from a JSONObject.
 */
package model;

import java.util.Map;

import org.json.JSONObject;

import api.model.ProfileApi;
import app.network.ApiResponse;
import serial.Field;
import strings.StringDecoder;
import app.common.JsonUtils;

public class Config extends ApiResponse<Config.Record> {

    public class Endpoint {
        @Field("")
        public String label;
        @Field("")
        public String url;
        @Field("")
        public int mode = 1;
        @Field("")
        public int retryCount = 2;
    }

    public class Tag {
        @Field("")
        public String tagName;
    }

    public class Options {
        @Field("")
        public String serverUrl;
        @Field("")
        public String region;
        @Field("")
        public boolean enabled = false;

        /**
         * Reads three keys, each produced by StringDecoder, into this object's fields, passing
         * each field's current value to JsonUtils as the default. A null object changes nothing.
         * Any exception is printed and swallowed, so fields assigned before the failure keep their
         * new values.
         */
        public void applyJson(Options options, JSONObject object) {
            if (object != null) {
                try {
                    this.enabled = JsonUtils.getBoolean(object, StringDecoder.decode(new byte[]{}, ""), this.enabled);
                    this.serverUrl = JsonUtils.getString(object, StringDecoder.decode(new byte[]{}, ""), this.serverUrl);
                    this.region = JsonUtils.getString(object, StringDecoder.decode(new byte[]{}, ""), this.region);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static class Record {
        @Field("")
        public long timestamp;
        @Field("")
        public String message;
        @Field("")
        public Options options;
        @Field("")
        public Tag tag;
        @Field("")
        public Endpoint endpoint;
        @Field("")
        public Map<String, Object> extras;
        @Field("")
        public ProfileApi.ProfileData meta = null;
    }
}
