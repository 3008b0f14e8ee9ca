/*
 * Envelope for a resource response, with a flat result of descriptive strings, status and size
 * fields, an optional purchase state, pricing in the profile data shape, a file descriptor and a
 * key range. The meta, payload, raw and extras fields are typed as Object or an untyped map, so
 * this class doesn't fix what they contain.
 */
package api.model;

import java.util.Map;

import app.protocol2.MessageEnvelope;

public class ResourceApi extends MessageEnvelope<ResourceApi.ResourceResult> {
    public static class ResourceRange {
        @serial.Field("")
        public String startKey;
        @serial.Field("")
        public String endKey;
        @serial.Field("")
        public int minLevel;
        @serial.Field("")
        public int maxLevel;
    }

    /**
     * Describes one file by its local and remote paths, a URL, an MD5 checksum and a version, with
     * flags for caching, forcing and compression.
     */
    public static class ResourceFile {
        @serial.Field("")
        public String localPath;
        @serial.Field("")
        public String remotePath;
        @serial.Field("")
        public String url;
        @serial.Field("")
        public String md5;
        @serial.Field("")
        public String version;
        @serial.Field("")
        public boolean cached;
        @serial.Field("")
        public boolean forced;
        @serial.Field("")
        public boolean compressed;
    }

    public static class ResourceResult {
        @serial.Field("")
        public String name;
        @serial.Field("")
        public String path;
        @serial.Field("")
        public String description;
        @serial.Field("")
        public String category;
        @serial.Field("")
        public String tag;
        @serial.Field("")
        public String label;
        @serial.Field("")
        public String version;
        @serial.Field("")
        public String hash;
        @serial.Field("")
        public String source;
        @serial.Field("")
        public String locale;
        /**
         * Only state and error are explicitly set to null. The primitive fields start at zero or
         * false.
         */
        @serial.Field("")
        public PurchaseApi.PurchaseState state = null;
        @serial.Field("")
        public String error = null;
        @serial.Field("")
        public boolean success;
        @serial.Field("")
        public int status;
        @serial.Field("")
        public int code;
        @serial.Field("")
        public int count;
        @serial.Field("")
        public int width;
        @serial.Field("")
        public int height;
        @serial.Field("")
        public int offset;
        @serial.Field("")
        public int limit;
        @serial.Field("")
        public float progress;
        /**
         * ProfileData is an inner class of ProfileApi, so a pricing value needs an enclosing
         * ProfileApi instance.
         */
        @serial.Field("")
        public ProfileApi.ProfileData pricing;
        @serial.Field("")
        public ResourceFile file;
        @serial.Field("")
        public Map<String, Object> extras;
        @serial.Field("")
        public ResourceRange range;
        @serial.Field("")
        public Object meta;
        @serial.Field("")
        public Object payload;
        @serial.Field("")
        public Object raw;
    }

}
