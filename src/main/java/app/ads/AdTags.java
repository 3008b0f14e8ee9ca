/*
 * Holds two shared ad tag strings, each built by StringDecoder.decode when the class first loads.
 */
package app.ads;

import strings.StringDecoder;

public class AdTags {
	/**
	 * 具有广告聚合功能的SDK所对使用的广告标记
	 */
	public static final String MEDIATION_TAG = strings.StringDecoder.decode(new byte[]{}, "");
	
	/**
	 * 不能归类为其他类型的广告所对使用的广告标记
	 */
	public static final String MISC_TAG = strings.StringDecoder.decode(new byte[]{}, "");
}
