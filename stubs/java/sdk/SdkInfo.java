// Stand-in for the Crashlytics-style SDK's build facts: the version it reports to the settings server.
package sdk;

public final class SdkInfo {
    private SdkInfo() {}

    public static String getVersion() {
        return "1.0";
    }
}
