/*
 * Plain holder for a token string and a type string.
 */
package app.protocol2;

public class TokenMessage {
    public String token;
    public String type;
}
