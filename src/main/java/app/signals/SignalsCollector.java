package app.signals;

import android.content.Context;

public interface SignalsCollector {
	
	/** Perform the signals collection */
	void collect(Context context, String[] endPoints, 
				 String[] tokens, SignalsCollectionListener listener);

}
