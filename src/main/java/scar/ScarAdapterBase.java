/*
 * Shared loading path for SCAR ad adapters. loadAd combines the query info from the holder with
 * the metadata's ad string into an AdInfo, builds an AdRequest around it and hands the request and
 * callback to the subclass's doLoadAd. Without a query holder it reports a query-not-found error
 * instead, and neither doLoadAd nor the callback is called.
 */
package scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import app.privoria.QueryHolder;

import scarcommon.ErrorFactory;
import scarcommon.ErrorHandler;

import scarapi.ScarAdapter;
import scarapi.ScarAdLoadCallback;
import scarapi.ScarAdMetadata;

public abstract class ScarAdapterBase implements ScarAdapter {

    protected Context _context;
    protected ScarAdMetadata _scarAdMetadata;
    protected QueryHolder queryInfoProvider;
    protected ErrorHandler errorHandler;

    /**
     * Takes the metadata before the query holder, whereas ScarInterstitialAdapter's constructor
     * takes them in the opposite order.
     */
    public ScarAdapterBase(Context context,
                           ScarAdMetadata scarAdMetadata,
                           QueryHolder qh,
                           ErrorHandler errorHandler) {
        this._context = context;
        this._scarAdMetadata = scarAdMetadata;
        this.queryInfoProvider = qh;
        this.errorHandler = errorHandler;
    }

    @Override
    public void loadAd(ScarAdLoadCallback callback) {
        // Only the holder is null-checked; whatever getQueryInfo returns goes into the AdInfo
        // unchanged.
        if (queryInfoProvider != null) {
            AdInfo adInfo = new AdInfo(queryInfoProvider.getQueryInfo(), _scarAdMetadata.getAdString());
            doLoadAd(callback, new AdRequest.Builder().setAdInfo(adInfo).build());
        } else {
            errorHandler.handleError(ErrorFactory.queryNotFoundError(_scarAdMetadata));
        }
    }

    protected abstract void doLoadAd(ScarAdLoadCallback callback, AdRequest adRequest);
}
