/*
 * Packs a type string and a target string into a two-entry JSONObject.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class TypeTargetPayload extends Payload {
    String type;
    String target;

    public TypeTargetPayload(String type, String target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public JSONObject toJson() {
        JSONObject j = new JSONObject();
        // A null type or target is left out of the result, because put with a null value removes
        // the key.
        try {
            j.put(StringDecoder.decode(new byte[]{}, ""), type);
            j.put(StringDecoder.decode(new byte[]{}, ""), target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;
    }
}
