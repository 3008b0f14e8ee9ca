/*
 * Collects message type strings as constants, each decoded by StringDecoder once when the class
 * initializes and fixed afterwards. Several names come in pairs that share a suffix, such as
 * C2S_CREATE_ORDER and S2C_CREATE_ORDER, or C2S_GET_ORDER and S2C_GET_ORDER, while others, such as
 * S2C_HEARTBEAT, have no partner here. Because each value comes from a method call, none is a
 * compile-time constant, so code that uses them reads the field rather than an inlined copy.
 */
package app.protocol2;

import strings.StringDecoder;

public class MessageTypes {
    public static final String S2C_ECHO = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_REG_LOGIN = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_INFO = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_HEARTBEAT = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_VERIFY_TOKEN = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_IAP_VERIFY_TOKEN = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_CONSUME_IAP_ITEM = StringDecoder.decode(new byte[]{}, "");
    public static final String C2S_CREATE_ORDER = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_CREATE_ORDER = StringDecoder.decode(new byte[]{}, "");
    public static final String C2S_GET_ORDER = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_GET_ORDER = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_PUSH_GIFT_CARD_INFO = StringDecoder.decode(new byte[]{}, "");
    public static final String C2S_GET_P_MAX_CONFIG = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_GET_P_MAX_CONFIG = StringDecoder.decode(new byte[]{}, "");
    public static final String S2C_UPDATE_ORDER_STATE = StringDecoder.decode(new byte[]{}, "");
}
