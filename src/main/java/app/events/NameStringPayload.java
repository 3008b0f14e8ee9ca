/*
 * Builds a two-entry JSONObject from a name and a string value.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class NameStringPayload extends Payload {
    String name;
    String value;

    public NameStringPayload(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJson() {
        JSONObject j = new JSONObject();
        try {
            // A null value makes put drop that key, leaving only the name; a JSONException is
            // printed and the partial object returned.
            j.put(StringDecoder.decode(new byte[]{}, ""), name);
            j.put(StringDecoder.decode(new byte[]{}, ""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;
    }
}
