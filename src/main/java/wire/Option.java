/*
 * Holds one field's option word, type name and tag, and toJson puts them under the option, type
 * and tag keys that ProtocolCodec reads from each field.
 */
package wire;

import org.json.JSONException;
import org.json.JSONObject;

// One field of a Pomelo proto: its option (required, optional, repeated), type and tag.
public class Option {
    final String option;
    final String type;
    final int tag;

    public Option(String option, String type, int tag) {
        this.option = option;
        this.type = type;
        this.tag = tag;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JsonTagConverter.OPTION_KEY, option);
        json.put(JsonTagConverter.TYPE_KEY, type);
        json.put(JsonTagConverter.TAG_KEY, tag);
        return json;
    }
}
