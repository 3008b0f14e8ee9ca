package app.bridge3;

import com.appsflyer.AdEventInfo;
import com.appsflyer.EventInfo;
import com.appsflyer.PurchaseInfo;

import java.util.List;

public interface AdBridge {

    boolean reportAdEvents(java.util.List<AdEventInfo> ae);
    void logDebug(String p);
    void logException(String p);
    void logError(String p);

    void resetState(String p);
    void queryCurrencyBalance(String p);
    void trackPause(String p);


    void flush();

    boolean setEnabled(boolean enabled);

    void adFailed(String reason);
    void reportClose(String reason);
    void onInterstitialAdClicked(String placementId);
    void onRewardedVideoAdClosed(String placementId);

    boolean hasBanner(String placementId);

    boolean isReady(String placementId);

    boolean trackScreen(String v);
    void preloadRvAd(String placementId);


    boolean reportEvents(List<EventInfo> events);

    boolean reportBatch(List<EventInfo> e);

    boolean reportPurchases(List<PurchaseInfo> o);

    boolean trackAction(String v);


    boolean trackClick(String v);

    boolean trackView(String v);



    boolean trackImpression(String v);


    boolean trackSkip(String v);


    boolean trackComplete(String v);

    boolean trackOpen(String v);

    boolean trackRequest(String v);

    boolean trackResponse(String v);

}
