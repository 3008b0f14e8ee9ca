/*
 * Names protocol handlers by string constant: connection test and login, goods and exchange lists
 * and orders, in-app purchase and subscription orders and callbacks, and user-update notices.
 */
package app.protocol;

import strings.StringDecoder;

public class HandlerNames {
	/**
	 * Each value comes from StringDecoder.decode at class initialization, so none is a
	 * compile-time constant; they cannot serve as switch case labels and are read at run time.
	 */
	public static final String CONN_TEST = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String CONN_LOGIN = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String GOODS_LIST_HANDLER = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String EXCHANGE_ORDER_HANDLER = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String EXCHANGE_LIST_HANDLER = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String IAP_ORDER_HANDLER = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String IAP_CALLBACK_HANDLER = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String IAP_NOTIFY_ACK_HANDLER = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String SUBSCRIBE_ORDER_HANDLER = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String SUBSCRIBE_CALLBACK_HANDLER = strings.StringDecoder.decode(new byte[]{}, "");
	/**
	 * These prefixes are separate constants; the NOTIFY_UPDATE names below are not built from
	 * NOTIFY_PREFIX here.
	 */
	public static final String NOTIFY_PREFIX = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String RESPONSE_PREFIX = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String NOTIFY_UPDATE_USER_INFO = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String NOTIFY_UPDATE_USER_EXCHANGE = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String NOTIFY_UPDATE_USER_IAP = strings.StringDecoder.decode(new byte[]{}, "");
	public static final String NOTIFY_UPDATE_USER_SUBSCRIBE = strings.StringDecoder.decode(new byte[]{}, "");
}
