package ads;

/**
 * Told of an interstitial load.
 */
public interface InterstitialLoadListener {
}
