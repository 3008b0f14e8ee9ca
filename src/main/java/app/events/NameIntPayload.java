/*
 * Wraps a string key and an int count into a two-entry JSONObject, storing the count as a JSON
 * number.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class NameIntPayload extends Payload {
    String key;
    int count;

    public NameIntPayload(String key, int count) {
        this.key = key;
        this.count = count;
    }

    @Override
    public JSONObject toJson() {
        JSONObject j = new JSONObject();
        // A JSONException from put is only printed, and the object built so far is still returned.
        try {
            j.put(StringDecoder.decode(new byte[]{}, ""), key);
            j.put(StringDecoder.decode(new byte[]{}, ""), count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;
    }
}
