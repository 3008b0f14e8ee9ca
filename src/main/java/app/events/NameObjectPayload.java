/*
 * Pairs a name with a ready-made JSONObject and places both under one parent object.
 */
package app.events;

import org.json.JSONObject;

import strings.StringDecoder;

public class NameObjectPayload extends Payload {
    String name;
    JSONObject data = null;

    public NameObjectPayload(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public JSONObject toJson() {
        JSONObject j = new JSONObject();

        try {
            j.put(StringDecoder.decode(new byte[]{}, ""), name);
            // Null data leaves its key out, so the output then carries only the name.
            if (data != null) {
                j.put(StringDecoder.decode(new byte[]{}, ""), data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return j;
    }
}
