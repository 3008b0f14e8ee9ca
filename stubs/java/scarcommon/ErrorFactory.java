// Stand-in for the Unity SCAR common API: the error messages of the adapters.
package scarcommon;

import scarapi.ScarAdMetadata;

public class ErrorFactory {
    public static String queryNotFoundError(ScarAdMetadata metadata) {
        return "no query info for ad unit " + metadata.getAdUnitId();
    }

    public static String adNotLoadedError(ScarAdMetadata metadata) {
        return "ad unit " + metadata.getAdUnitId() + " has not loaded";
    }
}
