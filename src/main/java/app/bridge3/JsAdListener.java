/*
 * Stateless listener that turns each ad event into exactly one CallbackDispatcher call, looking up
 * the singleton every time. Mediation and H5 events share the same track methods. A mediation ad
 * that is shown and then displayed reports a view and then an impression, while an H5 impression
 * arrives through onError.
 */
package app.bridge3;

import ads.RewardCallback;
import bridge.BridgeListener;
import callback.AdCallback;

// The program's ad listener: mediation ad events, H5 ad events and offer-wall currency reach JS
// through CallbackDispatcher on the contract channel whose name fits.
public class JsAdListener implements AdCallback, BridgeListener, RewardCallback {

    @Override
    public void onAdLoaded(String placement) {
        CallbackDispatcher.getInstance().trackLoad(placement);
    }

    @Override
    public void onAdShown(String placement) {
        // onAdShown maps to trackView while onAdDisplayed maps to trackImpression; the two events
        // stay distinct.
        CallbackDispatcher.getInstance().trackView(placement);
    }

    @Override
    public void onAdDisplayed(String placement) {
        CallbackDispatcher.getInstance().trackImpression(placement);
    }

    @Override
    public void onAdClicked(String placement) {
        CallbackDispatcher.getInstance().trackClick(placement);
    }

    @Override
    public void onAdClosed(String placement) {
        CallbackDispatcher.getInstance().trackClose(placement);
    }

    @Override
    public void onAdRewarded(String placement) {
        // Rewards from mediation here and from H5 through onReward both end in trackComplete.
        CallbackDispatcher.getInstance().trackComplete(placement);
    }

    // H5 ads: ad.h5.AdManager calls onError on an impression, onOpen on a click, onClose when the panel closes.
    @Override
    public void onError(String params) {
        CallbackDispatcher.getInstance().trackImpression(params);
    }

    @Override
    public void onOpen(String params) {
        CallbackDispatcher.getInstance().trackClick(params);
    }

    @Override
    public void onClose(String params) {
        CallbackDispatcher.getInstance().trackClose(params);
    }

    @Override
    public void onReward(String params) {
        CallbackDispatcher.getInstance().trackComplete(params);
    }

    @Override
    public void onCurrencyBalance(String json) {
        // Offer-wall JSON is passed through untouched: a balance goes to trackResponse, and an
        // earned amount goes to trackFinish.
        CallbackDispatcher.getInstance().trackResponse(json);
    }

    @Override
    public void onCurrencyEarned(String json) {
        CallbackDispatcher.getInstance().trackFinish(json);
    }
}
