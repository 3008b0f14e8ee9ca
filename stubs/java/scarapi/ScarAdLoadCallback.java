// Stand-in for the Unity SCAR API: told when an adapter's ad has loaded.
package scarapi;

public interface ScarAdLoadCallback {
    void onAdLoaded();
}
