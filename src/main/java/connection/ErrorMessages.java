/*
 * Holds two message strings as constants, decoded once when the class initializes.
 */
package connection;

import strings.StringDecoder;

public class ErrorMessages {
    public static final String reloginDelayMessage = StringDecoder.decode(new byte[]{}, "");
    public static final String cfcMismatchMessage = StringDecoder.decode(new byte[]{}, "");
}
