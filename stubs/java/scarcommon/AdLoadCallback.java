// Stand-in for the Unity SCAR common API: told when an ad loads or fails to load.
package scarcommon;

public interface AdLoadCallback {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String message);
}
