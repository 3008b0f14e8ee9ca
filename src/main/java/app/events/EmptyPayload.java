/*
 * Payload with no content; toJson returns null rather than an empty object.
 */
package app.events;

import org.json.JSONObject;

public class EmptyPayload extends Payload {
    public EmptyPayload() {
    }

    @Override
    public JSONObject toJson() {
        return null;
    }
}
