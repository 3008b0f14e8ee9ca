/*
 * Envelope whose result holds a single integer time value.
 */
package api.model;

import app.protocol2.MessageEnvelope;

public class TimeApi extends MessageEnvelope<TimeApi.TimeResult> {
    public static class TimeResult {
        @serial.Field("")
        public int time;
    }

}
