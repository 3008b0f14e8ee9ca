// Stand-in for the Unity SCAR common API: the load listener of an interstitial (an AdLoadCallback).
package scarcommon;

public interface AdLoadListener extends AdLoadCallback {
}
