/*
 * Frequency-capped ad with its own ad type and storage-key prefix. It exposes one
 * ShowableAdListener and requires subclasses to report readiness and display the ad.
 */
package app.ads;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;

public abstract class ShowableAdBase extends AdFrequencyBase {

	public ShowableAdBase(Context context, String sdk) {
		super(context, sdk);
		setAdType(strings.StringDecoder.decode(new byte[]{}, ""));
	}
	
	private static String sdkNamePrefix = strings.StringDecoder.decode(new byte[]{}, "");
	
	@Override
	String getLogTag() {
		return sdkNamePrefix + sdk;
	}

	private ShowableAdListener listener;
	
	public ShowableAdListener getListener() {
		return listener;
	}
	/**
	 * Returns the same field as getListener.
	 */
	public ShowableAdListener getCallback() {
		return listener;
	}
	public void setListener(ShowableAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Available only when the subclass reports it ready and neither cap checked by isLimited has
	 * been reached.
	 */
	public boolean isAvailable() {
		return isReadyToShow() && !isLimited();
	}
	
	/**
	 * 广告是否已准备好显示
	 */
	public abstract boolean isReadyToShow();
	public abstract void show(Activity activity, String position);
}
