/*
 * Holds four fixed string constants and a package-name check. isKnownPackage returns true when the
 * context's package name equals either of two fixed strings, and it reads none of the constants.
 */
package app.billing2;

import android.content.Context;
import android.text.TextUtils;

import strings.StringDecoder;

public final class PackageUtils {

    public static final String PACKAGE_ONE = StringDecoder.decode(new byte[]{},"");
    public static final String PACKAGE_TWO = StringDecoder.decode(new byte[]{},"");

    public static final String VALUE_THREE = StringDecoder.decode(new byte[]{},"");
    public static final String VALUE_FOUR = StringDecoder.decode(new byte[]{},"");

    public static boolean isKnownPackage(Context context) {
        // TextUtils.equals returns false rather than throwing if the package name is null.
        return TextUtils.equals(StringDecoder.decode(new byte[]{},""), context.getPackageName()) ||
                TextUtils.equals(StringDecoder.decode(new byte[]{},""), context.getPackageName());
    }
}
