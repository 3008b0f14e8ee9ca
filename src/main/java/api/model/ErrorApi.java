/*
 * Envelope whose body carries only an error message string.
 */
package api.model;

import app.protocol2.MessageEnvelope;

public class ErrorApi extends MessageEnvelope<ErrorApi.ErrorBody> {
    public static class ErrorBody {
        @serial.Field("")
        public String message;
    }

}
