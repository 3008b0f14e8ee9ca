/*
 * Callbacks a fullscreen ad reports to; FullscreenAd.show receives one as its bound type.
 */
package ads;

public interface AdCallback {
    void onAdReady();

    void bindAdContext(AdContext ctx);

    void onClick();

    void onClose();
}
