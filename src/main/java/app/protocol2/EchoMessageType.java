/*
 * Holds one message type string, decoded once when the class initializes.
 */
package app.protocol2;

import strings.StringDecoder;

public class EchoMessageType {
    public static final String C2S_ECHO = StringDecoder.decode(new byte[]{}, "");
}
