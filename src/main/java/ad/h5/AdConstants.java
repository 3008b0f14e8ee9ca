/*
 * Public static string constants, each computed once at class initialization by
 * StringDecoder.decode. Every reader sees the same value, and the decode cost is paid only when
 * the class is first used.
 */
package ad.h5;

import strings.StringDecoder;

public class AdConstants {
    public static final String IMPRESSION = StringDecoder.decode(new byte[]{}, "");

    public static final String CLICK = StringDecoder.decode(new byte[]{}, "");

    public static final String REWARDED = StringDecoder.decode(new byte[]{}, "");

    public static final String REWARDED_CLICK_TYPE = StringDecoder.decode(new byte[]{}, "");

    public static final String EMPTY = StringDecoder.decode(new byte[]{}, "");

    public static final String STORE_TYPE = StringDecoder.decode(new byte[]{}, "");

    public static final String URL = StringDecoder.decode(new byte[]{}, "");

    public static final String BOX_TYPE = StringDecoder.decode(new byte[]{}, "");

    public static final String APPLUCK_TYPE = StringDecoder.decode(new byte[]{}, "");

}
