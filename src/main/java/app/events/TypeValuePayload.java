/*
 * Serializes a type and a string value as a two-entry JSONObject.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class TypeValuePayload extends Payload {
    String type;
    String value;

    public TypeValuePayload(String type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public JSONObject toJson() {
        JSONObject j = new JSONObject();
        // A JSONException never reaches the caller; it is printed and the object returns with any
        // entries already set.
        try {
            j.put(StringDecoder.decode(new byte[]{}, ""), type);
            j.put(StringDecoder.decode(new byte[]{}, ""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;
    }
}
