// Stand-in for the Crashlytics-style installation id source.
package config;

public interface InstallIdProvider {
    String getInstallationId();
}
