/*
 * Contract for gathering signals for interstitial and rewarded ids and reporting the result
 * through a SignalsCollectionListener.
 */
package app.signals;

import android.content.Context;

public interface SignalsCollector {
	
	/** Perform the signals collection */
	void collect(Context context, String[] interstitialIds, 
				 String[] rewardedIds, SignalsCollectionListener listener);

}
