/*
 * Envelope with an untyped payload plus a token, which unlike the inherited fields carries no
 * @serial.Field annotation.
 */
package app.protocol2;

public class TokenEnvelope extends MessageEnvelope<Object> {
    public String token;
}
