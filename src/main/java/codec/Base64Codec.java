/*
 * Static wrapper with no instances. Flags differ by direction: encode always uses NO_WRAP, so its
 * output has no line breaks, while decode uses DEFAULT unless flags are given.
 */
package codec;

import android.util.Base64;

/** Base64 text over android.util.Base64: decoding takes its flags (DEFAULT unless given), encoding is one line. */
public final class Base64Codec {
    private Base64Codec() {}

    public static byte[] decode(String text) {
        return decode(text, Base64.DEFAULT);
    }

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
