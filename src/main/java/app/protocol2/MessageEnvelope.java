/*
 * Wraps a payload of type T together with an id and a type string.
 */
package app.protocol2;

public class MessageEnvelope<T> {
    @serial.Field("")
    public String id;
    @serial.Field("")
    public T data;
    @serial.Field("")
    public String type;
}
