/*
 * Declares the calls a bridge accepts. These are batch reports over lists of offer, product or
 * purchase records, single-string tracking and logging calls, ad readiness and click/close
 * callbacks, and the enable and flush controls. A boolean result tells whether the call went
 * through; in AbstractAdBridge that is the result of its send. Void methods give the caller no
 * result.
 */
package app.bridge3;

import com.appsflyer.OfferInfo;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.ProductInfo;

import java.util.List;

public interface AdBridge {

    boolean reportAdEvents(java.util.List<OfferInfo> ae);
    void logDebug(String p);

    void resetState(String p);
    boolean trackPause(String p);


    void flush();

    boolean setEnabled(boolean enabled);

    void onInterstitialAdClicked(String placementId);
    void onRewardedVideoAdClosed(String placementId);

    /**
     * Implementations decide readiness; AbstractAdBridge answers with send's return value for the
     * id.
     */
    boolean isReady(String placementId);

    boolean trackScreen(String v);


    boolean reportEvents(List<ProductInfo> events);

    boolean reportBatch(List<ProductInfo> e);

    boolean reportPurchases(List<PurchaseInfo> o);

    boolean trackAction(String v);


    boolean trackClick(String v);

    void trackView(String v);



    boolean trackImpression(String v);


    boolean trackSkip(String v);


    boolean trackComplete(String v);

    boolean trackOpen(String v);

    boolean trackRequest(String v);

    void trackResponse(String v);

    boolean trackStart(String v);

    boolean trackEvent(String v);

    void trackClose(String v);

    void trackFinish(String v);

    void trackDismiss(String v);

    void trackError(String v);

    void trackLoad(String v);

    boolean sendProductList(String v);

    boolean sendOrderList(String v);

    boolean sendOrderResult(String v);

    boolean sendOrder(String v);
}
