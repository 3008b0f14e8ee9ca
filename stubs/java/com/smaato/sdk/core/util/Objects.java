// Stand-in for the Smaato SDK's Objects helper: the null check, handed on to java.util.Objects.
package com.smaato.sdk.core.util;

public final class Objects {
    public static <T> T requireNonNull(T object) {
        return java.util.Objects.requireNonNull(object);
    }
}
