package app.signals;

public interface SignalsCollectionListener {
	
	/** On signals collected. */
	void onSignalsCollected(String signals);

	/** On signals collection failed. */
	void onSignalsCollectionFailed(String msg);
	
}
