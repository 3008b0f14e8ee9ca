/*
 * Callbacks for one ad's life. Each is called with the placement the event belongs to, so one
 * implementation can serve several placements.
 */
package callback;

// The engine-facing ad callbacks, one per placement (also the facade's banner, interstitial and ad listener).
public interface AdCallback {
    void onAdLoaded(String placement);

    void onAdShown(String placement);

    void onAdDisplayed(String placement);

    void onAdClicked(String placement);

    void onAdClosed(String placement);

    void onAdRewarded(String placement);
}
