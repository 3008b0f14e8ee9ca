/*
 * Envelope for orders, where the result is a list of entries that each pair an integer id with a
 * quantity.
 */
package api.model;

import java.util.List;

import app.protocol2.MessageEnvelope;

public class OrderApi extends MessageEnvelope<OrderApi.OrderResult> {
    public static class OrderEntry {
        @serial.Field("")
        public int id;
        @serial.Field("")
        public int quantity;
    }

    public static class OrderResult {
        @serial.Field("")
        public List<OrderEntry> orders;
    }

}
