/*
 * Events a banner reports once BannerAd.showIn has placed it: load, resize and click.
 */
package ads;

public interface AdEventListener {
    void onAdLoaded();
    void onSizeChanged(int width, int height);
    void onClick();
}
