/*
 * Envelope for profile data, where the wrapper holds a data block and an error message that both
 * start as null. The data block keys item lists, summary lists and stats by string. It also holds
 * a scale, primary and secondary name lists, group items with tags, and untyped maps for raw data,
 * flags, settings and overrides. Several nested classes are declared without static, so each of
 * their instances holds a reference to an enclosing ProfileApi.
 */
package api.model;

import java.util.List;
import java.util.Map;

import app.protocol2.MessageEnvelope;

public class ProfileApi extends MessageEnvelope<ProfileApi.ProfileWrapper> {
    public static class ProfileName {
        @serial.Field("")
        public String name;
        @serial.Field("")
        public String shortName;
    }

    public static class ProfileWrapper {
        @serial.Field("")
        public ProfileData data = null;
        @serial.Field("")
        public String errorMessage = null;
    }

    /**
     * Inner class, so it needs an enclosing ProfileApi. Fields without an initializer start null
     * unless assigned.
     */
    public class ProfileData {
        @serial.Field("")
        public String version;
        @serial.Field("")
        public ProfileScale scaleInfo;
        /**
         * The three ByKey item maps share one shape, a list of items per string key, and differ
         * only in name.
         */
        @serial.Field("")
        public Map<String, List<ProfileItem>> primaryByKey;
        @serial.Field("")
        public Map<String, List<ProfileItem>> secondaryByKey;
        @serial.Field("")
        public Map<String, List<ProfileItem>> tertiaryByKey;
        @serial.Field("")
        public Map<String, ProfileStats> statsByKey;
        @serial.Field("")
        public Map<String, Object> rawData;
        @serial.Field("")
        public Map<String, List<ProfileSummary>> summaryByKey;
        @serial.Field("")
        public ProfileLists lists;
        @serial.Field("")
        public Map<String, Object> flags = null;
        @serial.Field("")
        public Map<String, Object> settings = null;
        @serial.Field("")
        public Map<String, Object> extraMap = null;
        @serial.Field("")
        public Map<String, Object> overrides = null;
        /**
         * Maps each outer string key to its own string-to-string table.
         */
        @serial.Field("")
        public Map<String, Map<String, String>> localized = null;
        @serial.Field("")
        public List<ProfileGroup> items = null;
    }

    public class ProfileGroup {
        @serial.Field("")
        public String id;
        @serial.Field("")
        public int count;
        @serial.Field("")
        public int level;
        @serial.Field("")
        public List<ProfileTag> tags;
    }

    public class ProfileItem {
        @serial.Field("")
        public String title;
        @serial.Field("")
        public int score;
        @serial.Field("")
        public int level;
    }

    public static class ProfileLists {
        @serial.Field("")
        public List<ProfileName> primary;
        @serial.Field("")
        public List<ProfileName> secondary;
    }

    /**
     * The instance initializer sets scale to 0f, which is also the default a float field gets.
     */
    public class ProfileScale {
        @serial.Field("")
        public float scale;

        {
            scale = 0f;
        }
    }

    /**
     * totalCount is an int and timestamp a long. GroupApi reuses this class for each group's info.
     */
    public class ProfileStats {
        @serial.Field("")
        public int totalCount;
        @serial.Field("")
        public long timestamp;
    }

    public class ProfileSummary {
        @serial.Field("")
        public String title;
        @serial.Field("")
        public int count;
        @serial.Field("")
        public int level;
    }

    public class ProfileTag {
        @serial.Field("")
        public String id;
        @serial.Field("")
        public String label;
        @serial.Field("")
        public int level;
        @serial.Field("")
        public int score;
    }

}
