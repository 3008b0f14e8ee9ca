/*
 * A single shared instance forwards the game's ad calls. Tracked types and record changes go to
 * PurchaseManager, while placement requests and shows go to AdManagerFacade. The type list is the
 * only state: each setAdTypes replaces it whole and at once asks PurchaseManager for that list.
 */
package baseads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.billing.PurchaseManager;
import com.appsflyer.ad.AdManagerFacade;

// The ad records of the game (pMax records and their updates), kept by type and handed on to the game
// server through PurchaseManager, whose answers go back to JS; ad requests and shows go to the ad facade.
// Serves both SDK stacks.
public class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager instance = new AdManager();
    /**
     * Replaced, never merged, by setAdTypes. A null argument leaves it empty and still sends a
     * query for the empty list.
     */
    private final List<Integer> adTypes = new ArrayList<>();

    public static AdManager getInstance() {
        return instance;
    }

    // The record types the game tracks; their records are fetched from the server.
    public void setAdTypes(List<Integer> types) {
        adTypes.clear();
        if (types != null) {
            adTypes.addAll(types);
        }
        Log.i(TAG, "tracked types " + adTypes);
        PurchaseManager.getInstance().queryProducts(adTypes);
    }

    public void createAd(int type, Map<String, String> values) {
        Log.i(TAG, "create " + type + " " + values);
        PurchaseManager.getInstance().sendOrderExtras(type, values);
    }

    public void updateAd(int type, String value) {
        Log.i(TAG, "update " + type + " " + value);
        PurchaseManager.getInstance().sendOrderNote(type, value);
    }

    public void requestAd(String placement) {
        // Asks the facade about an interstitial for this placement. Nothing is returned to the
        // caller.
        AdManagerFacade.getInstance().hasInterstitialAd(placement);
    }

    public void showAd(String placement) {
        AdManagerFacade.getInstance().showInterstitialAd(placement);
    }

    // The ad facade loads its ads itself; nothing more to ask for here.
    public void preloadAds() {
        Log.i(TAG, "preload: ads load in the ad facade");
    }
}
