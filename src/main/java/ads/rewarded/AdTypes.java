/*
 * Holds string constants, each produced once by decode when the class is initialized, grouped as
 * ad kinds and then event kinds. The listener bridges in this package decode their own trackAd
 * arguments rather than using these constants.
 */
package ads.rewarded;

import strings.StringDecoder;

import static strings.StringDecoder.decode;

public class AdTypes {
    public static final String BANNER = decode(new byte[] {}, "");
    public static final String NATIVE = decode(new byte[] {}, "");
    public static final String INTERSTITIAL = decode(new byte[] {}, "");
    public static final String REWARDED = decode(new byte[] {}, "");
    public static final String APP_OPEN = decode(new byte[] {}, "");
    public static final String VIDEO = decode(new byte[] {}, "");

    public static final String REQUEST = decode(new byte[] {}, "");
    public static final String IMPRESSION = decode(new byte[] {}, "");

    public static final String CLOSE= decode(new byte[] {}, "");
    public static final String CLICK= decode(new byte[] {}, "");
    public static final String REVENUE= decode(new byte[] {}, "");
}
