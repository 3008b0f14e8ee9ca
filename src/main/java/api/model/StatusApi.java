/*
 * Envelope for a status reply that carries a message, a type string and two integer fields, status
 * and code.
 */
package api.model;

import app.protocol2.MessageEnvelope;

public class StatusApi extends MessageEnvelope<StatusApi.StatusResult> {
    public static class StatusResult {
        @serial.Field("")
        public String message;
        @serial.Field("")
        public String type;
        @serial.Field("")
        public int status;
        @serial.Field("")
        public int code;
    }

}
