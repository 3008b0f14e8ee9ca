// Stand-in for the Adjust SDK's attribution (which network the install came from).
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;

    @Override
    public String toString() {
        return "network=" + network;
    }
}
