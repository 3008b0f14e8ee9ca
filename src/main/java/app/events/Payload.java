/*
 * Abstract base for event payloads; each concrete subclass defines its JSON form in toJson.
 */
package app.events;

import org.json.JSONObject;

public abstract class Payload
{
    public Payload() {
    }

    public abstract JSONObject toJson();
}
