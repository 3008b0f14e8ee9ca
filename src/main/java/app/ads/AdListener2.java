package app.ads;

public interface AdListener2 {
	void onLoaded(ShowableAdBase sdk);
	void onFailed(ShowableAdBase sdk);
	void onShown(ShowableAdBase sdk);
	void onClosed(ShowableAdBase sdk);
}
