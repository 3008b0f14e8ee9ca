// Stand-in for the Adjust SDK: no attribution service here, so the device id is not available.
package com.adjust.sdk;

public class Adjust {
    public static String getAdid() {
        return null;
    }
}
