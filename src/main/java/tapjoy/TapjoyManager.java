/*
 * A singleton that wires up the Tapjoy offer wall. Callers set the application and SDK key and
 * then connect. Once connected, ConnectCallback fetches the balance and registers the
 * earned-currency listener. openOfferWall stores the placement name and loading flag and requests
 * content, which PlacementCallback shows when it is ready. The balance, earned-currency and
 * placement callbacks all read placementName and rewardCallback from this instance, so they report
 * the last placement set. If no user id exists at connect time, UserIdRetry polls for one on the
 * main-thread handler.
 */
package tapjoy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tapjoy.Tapjoy;

import analytics2.SessionPrefs;
import analytics2.SdkFacade;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

import ads.RewardCallback;
import ads.TapjoyBase;

import strings.StringDecoder;

/**
 * Tapjoy初始化
 **/

public class TapjoyManager extends TapjoyBase {

    /**
     * Counts UserIdRetry runs for the whole process; the count is static and shared, not kept per
     * connect attempt.
     */
    static int retryCount;
    /**
     * The main-looper handler that runs the user-id retries and the post-dismiss balance refresh,
     * so those Runnables execute on the UI thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint("StaticFieldLeak")
    private final static TapjoyManager sharedInstance = new TapjoyManager();
    private Application application;
    private String sdkKey;
    /**
     * Extra options sent with Tapjoy.connect. Entries persist across connect calls, because the
     * table is never cleared.
     */
    private final Hashtable<String, String> connectParams = new Hashtable<>();
    RewardCallback rewardCallback;
    private boolean showLoading = true;
    String placementName;
    final Runnable userIdRetry = new UserIdRetry(this);
    Runnable currencyBalanceRefresh = new CurrencyBalanceRefresh(this);

    private TapjoyManager(){

    }

    public static TapjoyManager getInstance(){
        return sharedInstance;
    }

    public void setActivity(Activity activity) {
        // nothing
    }


    /**
     * Builds the JSON string handed to RewardCallback, holding the placement name, currency name
     * and amount under fixed keys. If building fails, it returns a fixed fallback string instead
     * of throwing.
     */
    final String buildEventJson(String currencyName, int amount) {
        try {
            JSONObject paramObj = new JSONObject();
            paramObj.putOpt(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            paramObj.putOpt(StringDecoder.decode(new byte[]{}, ""), placementName);
            paramObj.putOpt(StringDecoder.decode(new byte[]{}, ""), currencyName);
            paramObj.putOpt(StringDecoder.decode(new byte[]{}, ""), amount);
            String eventJson = paramObj.toString();
            return eventJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    final void registerEarnedCurrencyListener() {
        Tapjoy.setEarnedCurrencyListener(new EarnedCurrencyCallback(this));
    }

    final void logAd(String s, String s2, String placementName, String s3, String s4, double value, String s5, String s6, String s7, String str) {
        SdkFacade.logAd(s, s2, placementName, s3, s4, value, s5, s6, s7, str);
    }


    public TapjoyManager setPlacementName(String placementName){
        this.placementName = placementName;
        return this;
    }

    @Override
    public void requestPlacement() {
        // Returns without requesting anything when the placement name is null, empty, or equal to
        // a fixed sentinel string.
        if (TextUtils.isEmpty(placementName) ||
                TextUtils.equals(placementName, StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + Tapjoy.isConnected());
        // While not connected, the request is dropped rather than queued, so the wall must be
        // opened after the connection succeeds.
        if (Tapjoy.isConnected()) {
            // The loading indicator is shown before the request; PlacementCallback closes it on
            // either success or failure.
            if (showLoading) showLoading();
            Tapjoy.getPlacement(placementName, new PlacementCallback(this)).requestContent();
        }
    }

    @Override
    public void connect() {
        try {
            // The SDK key and the application must both be set first, through init or the setters;
            // otherwise connect logs and returns.
            if (TextUtils.isEmpty(sdkKey) || TextUtils.equals(sdkKey, StringDecoder.decode(new byte[]{}, ""))) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            if (application == null) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            connectParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

            // Without a stored user id, the connect still goes ahead, and UserIdRetry tries to set
            // the id starting 2 s later.
            String userId = SessionPrefs.getUid();
            if (!TextUtils.isEmpty(userId)) {
                connectParams.put(StringDecoder.decode(new byte[]{}, ""), userId);
            } else {
                handler.postDelayed(userIdRetry, 2 * 1000);
            }

            Tapjoy.connect(application, sdkKey, connectParams, new ConnectCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }

    public void fetchCurrencyBalance() {
        Tapjoy.getCurrencyBalance(new CurrencyBalanceCallback(this));
    }

    public void setRewardCallback(RewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    public TapjoyManager setShowLoading(boolean showLoading){
        this.showLoading = showLoading;
        return this;
    }

    public TapjoyManager setSdkKey(String sdkKey){
        this.sdkKey = sdkKey;
        return this;
    }
    public TapjoyManager setApplication(Application application){
        this.application = application;
        return this;
    }

    // The offer wall as the ad facade calls it: connect with the SDK key from the config,
    // open a placement, ask for the currency balance.
    public void init(Application application, Map<String, String> config) {
        // Reads the SDK key from the config under a fixed key. A missing entry yields null, which
        // connect rejects.
        setApplication(application).setSdkKey(config.get(StringDecoder.decode(new byte[]{}, ""))).connect();
    }

    /**
     * Replaces the stored placement name, so later currency and ad events report this placement.
     */
    public void openOfferWall(String placement, boolean showLoading) {
        setPlacementName(placement).setShowLoading(showLoading).requestPlacement();
    }

    public void queryCurrencyBalance(String currency) {
        fetchCurrencyBalance();
    }

}
