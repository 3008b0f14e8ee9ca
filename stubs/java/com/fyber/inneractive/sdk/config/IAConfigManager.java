// Stand-in for the Fyber Inneractive SDK's configuration holder (obfuscated names): K is the one
// configuration, v the GMA SDK version the app reports.
package com.fyber.inneractive.sdk.config;

public class IAConfigManager {
    public static final IAConfigManager K = new IAConfigManager();
    public String v;
}
