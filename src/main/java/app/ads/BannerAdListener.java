/*
 * Receives show, click and close events, each with the banner that raised it.
 */
package app.ads;

public interface BannerAdListener {
	public void onClosed(BannerAdBase ad);
	public void onShown(BannerAdBase ad);
	public void onClicked(BannerAdBase ad);
}
