/*
 * Holds one string constant, set once at class load from a decoded value.
 */
package com.appsflyer;

import strings.StringDecoder;

public class NwszHUi_box {

    public static final String lu0rnvD_box;
    static {
        lu0rnvD_box = StringDecoder.decode(new byte[]{}, "");
    }

}
