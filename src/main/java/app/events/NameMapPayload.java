/*
 * Serializes a name and an optional map of values into a JSONObject, copying the map's entries
 * into a nested child object.
 */
package app.events;

import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

public class NameMapPayload extends Payload {
    String name;
    Map<String, Object> values = null;

    public NameMapPayload(String name, Map<String, Object> values) {
        this.name = name;
        this.values = values;
    }

    @Override
    public JSONObject toJson() {
        JSONObject j = new JSONObject();
        try {
            j.put(StringDecoder.decode(new byte[]{}, ""), name);

            // A null map omits the child key, while an empty map still yields an empty child.
            if (values != null) {
                JSONObject m = new JSONObject();
                for (Map.Entry<String, Object> kv : values.entrySet()) {
                        // Each entry has its own try, so a value put rejects, such as a NaN
                        // Double, is printed and skipped while the other entries still go in.
                        try {
                            m.put(kv.getKey(), kv.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
                j.put(StringDecoder.decode(new byte[]{}, ""), m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return j;
    }
}
