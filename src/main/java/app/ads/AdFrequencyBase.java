/*
 * Counts ad impressions for one SDK and decides whether another may be shown, checking a per-loop
 * cap and a lifetime cap. The lifetime total is loaded through AppHelper in the constructor, keyed
 * by the subclass's getLogTag, and written back after each recordImpression or reset. The loop
 * count lives only in memory. Callers set the caps, query isLimited or isNearLimit, and report
 * each shown ad with recordImpression.
 */
package app.ads;

import strings.StringDecoder;

import android.content.Context;
import android.util.Log;

import app.common.AppHelper;

public abstract class AdFrequencyBase {
	private final String TAG = strings.StringDecoder.decode(new byte[]{}, "");
	/**
	 * A value of zero or below, including the default -1, turns the lifetime cap off; loopLimit
	 * follows the same rule.
	 */
	private int limit = -1;

	private int loopLimit = -1;
	private int loopCount = 0;
	private int totalCount = 0;
	
	protected String sdk = "";
	private String network = "";
	private String extraInfo = "";
	private String adType = "";
	
	/**
	 * When set, the next recordImpression clears the loop count after counting, so that impression
	 * leaves loopCount at 0.
	 */
	private boolean resetPending = false;
	private Context context;
	
	// 同时用作保存总展示次数的键
	abstract String getLogTag();
	public AdFrequencyBase(Context context, String sdk) {
		this.context = context;
		this.sdk = sdk;
		// sdk is assigned first because subclass getLogTag implementations build the storage key
		// from it.
		this.totalCount = AppHelper.getInt2(context, getLogTag(), 0);
	}
	
	private void persistCount() {
		AppHelper.putInt2(context, getLogTag(), totalCount);
	}
	
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
	
	/**
	 * True one impression before a cap is reached: with loopLimit 3 and loopCount 2 this returns
	 * true while isLimited still returns false.
	 */
	public boolean isNearLimit() {
		// 检查是否循环数达到
		boolean bLimit = (loopLimit > 0 && loopCount >= loopLimit - 1);
		
		// 检查是否总数达到限制
		bLimit = bLimit || (limit > 0 && totalCount >= limit - 1);

		Log.v(TAG, sdk + strings.StringDecoder.decode(new byte[]{}, "") + bLimit);
		return bLimit;
	}
	
	public void setNetwork(String network) {
		this.network = network;
	}
	public String getExtraInfo() {
		return extraInfo;
	}

	public String getNetwork() {
		return network;
	}

	public String getSdk() {
		return sdk;
	}

	/**
	 * 广告是否已达到显示限制（一次循环内 或是 总数 达到限制值）
	 */
	public boolean isLimited() {
		// 检查是否循环数达到
		boolean bLimit = (loopLimit > 0 && loopCount >= loopLimit);
		
		// 检查是否总数达到限制
		bLimit = bLimit || (limit > 0 && totalCount >= limit);

		Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + adType
				+ strings.StringDecoder.decode(new byte[]{}, "") + sdk
				+ strings.StringDecoder.decode(new byte[]{}, "") + bLimit
				+ strings.StringDecoder.decode(new byte[]{}, "") + loopCount
				+ strings.StringDecoder.decode(new byte[]{}, "") + loopLimit
				+ strings.StringDecoder.decode(new byte[]{}, "") + totalCount
				+ strings.StringDecoder.decode(new byte[]{}, "") + limit);
		return bLimit;
	}
	public void setResetPending(boolean resetPending) {
		this.resetPending = resetPending;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	
	/**
	 * 记录展示一次广告
	 */
	public void recordImpression() {
		loopCount++;
		totalCount++;
		if(resetPending) {
			resetLoopCount();
			resetPending = false;
		}
		persistCount();
	}
	
	public void resetLoopCount() {
		this.loopCount = 0;
	}
	
	protected void setAdType(String adType) {
		this.adType = adType;
	}
	
	public void setLoopLimit(int loopLimit) {
		this.loopLimit = loopLimit;
	}
	public void reset() {
		loopCount = 0;
		totalCount = 0;
		
		persistCount();
	}
}
