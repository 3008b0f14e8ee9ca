/*
 * Banner-type frequency-capped ad: it fixes its ad type in the constructor and forms its storage
 * key from a class-wide prefix plus the SDK name. It holds one BannerAdListener and leaves
 * readiness and display to subclasses.
 */
package app.ads;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;

public abstract class BannerAdBase extends AdFrequencyBase {
	private BannerAdListener listener;

	public BannerAdBase(Context context, String sdk) {
		super(context, sdk);
		setAdType(strings.StringDecoder.decode(new byte[]{}, ""));
	}
	
	private static String sdkNamePrefix = strings.StringDecoder.decode(new byte[]{}, "");
	
	@Override
	String getLogTag() {
		return sdkNamePrefix + sdk;
	}

	public BannerAdListener getListener() {
		return listener;
	}
	
	public void setListener(BannerAdListener listener) {
		this.listener = listener;
	}
	
	public boolean isAvailable() {
		return isReadyToShow() && !isLimited();
	}
	
	public abstract boolean isReadyToShow();
	public abstract void show(Activity activity, String position);
}
