package app.ads;

public interface AdListener2 {
	void onRewarded(ShowableAdBase ad);
	void onClosed(ShowableAdBase ad);
	void onShown(ShowableAdBase ad);
	void onClicked(ShowableAdBase ad);
}
