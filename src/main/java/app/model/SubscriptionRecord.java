/*
 * Carries a serialized list of topics; its three type constants are decoded through StringDecoder
 * once, when the class initializes.
 */
package app.model;

import base.BaseRecord;

import strings.StringDecoder;

import java.util.List;

public class SubscriptionRecord extends BaseRecord {

    @serial.Field("")
    public List<String> topics;

    public static final String EXCHANGE_TYPE = StringDecoder.decode(new byte[]{}, "");

    public static final String EMPTY_TYPE = StringDecoder.decode(new byte[]{}, "");

    public static final String SUBSCRIBE_TYPE = StringDecoder.decode(new byte[]{}, "");

}
