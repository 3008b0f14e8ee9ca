/*
 * Interstitial SCAR adapter. The constructor creates one InterstitialAd for the context, sets its
 * ad unit id from the metadata and wraps it in an InterstitialAdHolder with the load listener.
 * Each load attaches the holder's listener, stores the caller's callback and then requests the ad.
 * show displays the ad only once it reports loaded, and otherwise reports an ad-not-loaded error
 * through the error handler.
 */
package scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.privoria.QueryHolder;

import scarcommon.AdLoadListener;
import scarcommon.ErrorFactory;
import scarcommon.ErrorHandler;

import scarapi.ScarAdLoadCallback;
import scarapi.ScarAdMetadata;

public class ScarInterstitialAdapter extends ScarAdapterBase {

    private InterstitialAd interstitialAd;
    private InterstitialAdHolder adHolder;

    public ScarInterstitialAdapter(
            Context context,
            QueryHolder queryInfoProvider,
            ScarAdMetadata scarAdMetadata,
            ErrorHandler errorHandler,
            AdLoadListener loadListener) {
        super(context, scarAdMetadata, queryInfoProvider, errorHandler);
        // One ad object per adapter, reused by every load and show.
        interstitialAd = new InterstitialAd(_context);
        interstitialAd.setAdUnitId(_scarAdMetadata.getAdUnitId());
        this.adHolder = new InterstitialAdHolder(interstitialAd, loadListener);
    }

    @Override
    public void doLoadAd(ScarAdLoadCallback callback, AdRequest adRequest) {
        // Listener and callback are set before loadAd so that events from this request reach the
        // current callback; the same listener instance is attached each time.
        interstitialAd.setAdListener(adHolder.getAdListener());
        adHolder.setCallback(callback);
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            errorHandler.handleError(ErrorFactory.adNotLoadedError(_scarAdMetadata));
        }
    }
}
