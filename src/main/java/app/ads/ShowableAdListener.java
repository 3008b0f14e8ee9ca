/*
 * Receives the show, click, close and reward events of a ShowableAdBase.
 */
package app.ads;

public interface ShowableAdListener {
	void onRewarded(ShowableAdBase ad);
	void onClosed(ShowableAdBase ad);
	void onShown(ShowableAdBase ad);
	void onClicked(ShowableAdBase ad);
}
