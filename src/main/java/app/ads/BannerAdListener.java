package app.ads;

public interface BannerAdListener {
	public void onLoaded(BannerAdBase sdk);
	public void onFailed(BannerAdBase sdk);
	public void onClosed(BannerAdBase sdk);
}
