/*
 * Exposes static entry points that the JS game layer calls into native code, in three shapes:
 * getters that return a value directly, callback variants that compute the same value and hand it
 * to ExportJavaFunction.CallBackToJS with the JS-supplied callback object, and commands that
 * return nothing. Most ad, UI and tracking commands are wrapped in task objects and posted to the
 * handler from AppState, so they run later on that handler's thread rather than on the caller's.
 * Billing, config and analytics calls go straight to SdkFacade, analytics2.SdkFacade or
 * AdManagerFacade on the caller's thread. Both initWithConfig and the three-argument init store
 * their values in ActivityTracker before calling init(key), which sets the jsReady flag and
 * schedules a CleanupTask 10 ms later. Overloads with fewer arguments forward to a fuller overload
 * with adfNetwork set to false.
 */
package app.bridge3;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AnalyticsAgent;
import com.appsflyer.SdkSettings;
import com.appsflyer.AppState;
import com.appsflyer.ad.AdManagerFacade;
import com.appsflyer.AttributionTracker;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.appsflyer.SdkInitializer;

import app.bridge2.SdkFacade;
import app.common.AppHelper;
import app.common.NetworkUtils;
import strings.StringDecoder;
import analytics2.SessionPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

// Static bridge methods; the callback variants hand their results back to JS through ExportJavaFunction.
public class JsBridge {
   /**
    * Shared tag for every log call in the class; it is static and not final, so assigning it
    * changes the tag of all later log lines.
    */
   static String TAG = StringDecoder.d(new byte[]{},"");

   /**
    * Callback form of ipCountryCode: the same SdkFacade lookup, delivered to the JS callback
    * object instead of being returned.
    */
   public static void callbackIpCountryCode(Object cb) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      String result = SdkFacade.getInstance().getIpCountryCode();
      ExportJavaFunction.CallBackToJS(cb,StringDecoder.d(new byte[]{},""), result);
   }

   /**
    * The long from getElapsed is sent to JS as is; serverTimeMillis and serverTimeMillisLong
    * return the same value as a double and a long.
    */
   public static void callbackServerTime(Object cb) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      long result = SdkFacade.getInstance().getElapsed();
      ExportJavaFunction.CallBackToJS(cb,StringDecoder.d(new byte[]{},""), result);
   }

   public static void callbackBillingInitSuccess(Object cb) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      boolean result = SdkFacade.getInstance().isBillingInitSuccess();
      ExportJavaFunction.CallBackToJS(cb,StringDecoder.d(new byte[]{},""), result);
   }

   /**
    * Reuses countryLanguageCode, so the JS callback gets the same shortened locale string as the
    * direct getter.
    */
   public static void callbackCountryLanguageCode(Object cb) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      String result = countryLanguageCode();
      ExportJavaFunction.CallBackToJS(cb,StringDecoder.d(new byte[]{},""), result);
   }

   public static void callbackNetworkAvailable(Object cb) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      boolean result = NetworkUtils.isNetworkAvailable(AppState.getContext());
      ExportJavaFunction.CallBackToJS(cb,StringDecoder.d(new byte[]{},""), result);
   }

   public static void callbackCountryCode(Object cb) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      String result = countryCode();
      ExportJavaFunction.CallBackToJS(cb,StringDecoder.d(new byte[]{},""), result);
   }

   /**
    * Passes the already-parsed JSONObject straight to analytics2.SdkFacade.sendJsonEvent; unlike
    * logEvent there is no logging and no skip check on the event name.
    */
   public static void logEventJson(String eventName, JSONObject params, boolean flurryEnabled) {
      analytics2.SdkFacade.sendJsonEvent(eventName, params, flurryEnabled);
   }

   /**
    * Posting returns at once; the hide happens only when AdFlyHideIconTask later runs, so the
    * caller gets no confirmation or failure.
    */
   public static void adFlyHideIconAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new AdFlyHideIconTask(tag));
   }

   /**
    * Position, size and the interactive flag go to the task unchanged; nothing here checks them,
    * so zero or negative sizes reach the task.
    */
   public static void adFlyShowIconAd(String tag, int x, int y, int width, int height, boolean interactive) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new AdFlyShowIconNoActivityTask(tag, x, y, width, height, interactive));
   }

   /**
    * setResult runs before init so that ActivityTracker already holds mode, key and env when
    * jsReady is set and CleanupTask is queued; config is not used.
    */
   public static void initWithConfig(String config, int mode, String key, String env) {
      ActivityTracker.getInstance().setResult(mode, key, env);
      init(key);
   }

   public static void cashCatHideIconAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new CashCatHideIconTask(tag));
   }

   public static void cashCatShowIconAd(String tag, int x, int y, int width, int height) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new CashCatShowIconNoActivityTask(tag, x, y, width, height));
   }

   /**
    * Runs synchronously on the caller's thread and returns AppHelper's answer directly.
    */
   public static boolean checkAppInstalled(String packageName) {
      return AppHelper.isAppInstalled(AppState.getContext(), packageName);
   }

   /**
    * Billing calls are not posted to the handler; they run on whatever thread JS calls from.
    */
   public static void consumeBillingIapPurchase(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      SdkFacade.getInstance().consumeBillingIapPurchase(tag);
   }

   /**
    * Posts an OkSpinConsumeOrderTask carrying the order id.
    */
   public static void consumeGSpaceOrder(String orderId) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + orderId);
      AppState.getHandler().post(new OkSpinConsumeOrderTask(orderId));
   }

   /**
    * Reads the default Locale, which can differ from the resources configuration locale used by
    * countryLanguageCode; the result is empty when that locale has no country.
    */
   public static String countryCode() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      String result = Locale.getDefault().getCountry();
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + result);
      return result;
   }

   /**
    * Takes the locale string from the app resources' configuration, swaps one separator for
    * another, splits it, and when more than two parts come out rejoins only the first two; an
    * empty string skips all of this and is returned as is.
    */
   public static String countryLanguageCode() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      String result = AppState.getContext().getResources().getConfiguration().locale.toString();
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + result);
      if (!TextUtils.isEmpty(result)) {
         result = result.replace(StringDecoder.d(new byte[]{},""), StringDecoder.d(new byte[]{},""));
         // String.split treats its argument as a regular expression, so the separator is matched
         // as a pattern.
         String[] parts = result.split(StringDecoder.d(new byte[]{},""));
         // Example: a string that splits into a, b and c becomes a, the joining separator and b; a
         // string that splits into one or two parts keeps the replaced form unchanged.
         if (parts.length > 2) {
            result = parts[0] + StringDecoder.d(new byte[]{},"") + parts[1];
         }
      }
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + result);
      return result;
   }

   public static void dismissBannerAd() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new HideBannerTask());
   }

   public static void flatAdsHideIconAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new FlatAdsHideIconTask(tag));
   }

   public static void flatAdsShowIconAd(String tag, int x, int y, int width, int height) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new FlatAdsShowIconNoActivityTask(tag, x, y, width, height));
   }

   /**
    * The JS callback object is passed on to SdkInitializer.trackEvent together with the name and
    * values; this method itself never calls CallBackToJS.
    */
   public static void callbackSdkEvent(String eventName, String eventValues, Object cb) {
      SdkInitializer.trackEvent(eventName, eventValues, cb);
   }

   /**
    * Writes the JS message verbatim under TAG at verbose level.
    */
   public static void gameLog(String msg) {
      Log.v(TAG, msg);
   }

   public static String getAttribution() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      return AttributionTracker.getAttribution();
   }

   /**
    * Config getters forward the key and default to SdkFacade, which decides when the default is
    * used.
    */
   public static boolean getBooleanValue(String key, boolean defaultValue) {
      return SdkFacade.getInstance().getBooleanValue(key, defaultValue);
   }

   /**
    * Returns whatever NetworkUtils.getStoredOrDerivedId gives, after a log line.
    */
   public static String getDeviceID() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      return NetworkUtils.getStoredOrDerivedId();
   }

   public static boolean getEnableFunc(String tag) {
      return SdkFacade.getInstance().getEnableFunc(tag);
   }

   public static String getIDFA() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      return analytics2.SdkFacade.getIDFA();
   }

   public static float getNumberValue(String key, float defaultValue) {
      return SdkFacade.getInstance().getNumberValue(key, defaultValue);
   }

   public static String getRdType() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      String result = AttributionTracker.getRdType();
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + result);
      return result;
   }

   public static String getStringValue(String key, String defaultValue) {
      return SdkFacade.getInstance().getStringValue(key, defaultValue);
   }

   /**
    * getUid is called twice, once for the debug log and once for the return value.
    */
   public static String getUID() {
      Log.d(TAG, StringDecoder.d(new byte[]{},"") + SessionPrefs.getUid());
      return SessionPrefs.getUid();
   }

   /**
    * Synchronous readiness check through AdManagerFacade on the caller's thread; the callback form
    * is callbackHasInterstitialAd.
    */
   public static boolean hasInterstitialAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      return AdManagerFacade.getInstance().hasInterstitialAd(tag);
   }

   public static boolean hasRewardedVideoAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      return AdManagerFacade.getInstance().hasRewardedVideo(tag);
   }

   /**
    * jsReady is set before CleanupTask is posted with a 10 ms delay, so the flag is already true
    * when the task runs.
    */
   public static void init(String key) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      ActivityTracker.getInstance().jsReady = true;
      AppState.getHandler().postDelayed(new CleanupTask(), 10L);
   }

   /**
    * Direct-return variant of callbackIpCountryCode, with the result logged.
    */
   public static String ipCountryCode() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      String result = SdkFacade.getInstance().getIpCountryCode();
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + result);
      return result;
   }

   public static boolean isBillingInitSuccess() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      boolean result = SdkFacade.getInstance().isBillingInitSuccess();
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + result);
      return result;
   }

   public static boolean isNetworkAvailable() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      return NetworkUtils.isNetworkAvailable(AppState.getContext());
   }

   public static void launchBillingFlow(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      SdkFacade.getInstance().launchBillingFlow(tag);
   }

   /**
    * Shorthand for logEvent(eventId, false).
    */
   public static void logEvent(String eventId) {
      logEvent(eventId, false);
   }

   public static void logEventNormal(String eventId, String params) {
      logEventNormal(eventId, params, false);
   }

   public static void logEventStatus(String eventName, String params) {
      logEventStatus(eventName, params, false);
   }

   /**
    * Mediation icon commands log without the tag and post their task objects carrying the tag.
    */
   public static void mediationHideIconAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new MediationHideIconTask(tag));
   }

   public static void mediationLoadIconAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new MediationLoadIconTask(tag));
   }

   public static void mediationShowIconAd(String tag, int x, int y, int width, int height) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new MediationShowIconNoActivityTask(tag, x, y, width, height));
   }

   /**
    * Posts a SelteRaControlTask with the mode; the caller gets nothing back.
    */
   public static void selteRa(int mode) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + mode);
      AppState.getHandler().post(new SelteRaControlTask(mode));
   }

   /**
    * When SdkSettings reports the feature disabled, NetOptCtrl is not consulted and false is
    * returned; only when enabled is isSuccessUsed read.
    */
   public static boolean selteRaIsSuccessUsed() {
      boolean result = false;
      if (SdkSettings.isSelteRaEnabled()) {
         result = NetOptCtrl.getInstance().isSuccessUsed();
      }

      Log.v(TAG, StringDecoder.d(new byte[]{},"") + result);
      return result;
   }

   public static void newbyearHideIconAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new NewbyearHideIconTask(tag));
   }

   public static void newbyearHideInteractive(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new NewbyearHideInteractiveTask(tag));
   }

   public static void newbyearOpenInteractive(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new NewbyearOpenInteractiveTask(tag));
   }

   /**
    * Posts ActivityShowIconAdTask with the tag, position and size.
    */
   public static void newbyearShowIconAd(String tag, int x, int y, int width, int height) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new ActivityShowIconAdTask(tag, x, y, width, height));
   }

   public static void okSpinHideIconAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new OkSpinHideIconTask(tag));
   }

   /**
    * Runs synchronously and logs both the tag and the result before returning it.
    */
   public static boolean okSpinIsIconReady(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      boolean result = AdManagerFacade.getInstance().okSpinIsIconReady(tag);
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + result);
      return result;
   }

   public static boolean okSpinIsInteractiveReady(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      return AdManagerFacade.getInstance().okSpinIsInteractiveReady(tag);
   }

   public static void okSpinLoadIconAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new OkSpinLoadIconTask(tag));
   }

   public static void okSpinOpenInteractive(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new OkSpinOpenInteractiveTask(tag));
   }

   public static void okSpinShowIconAd(String tag, int x, int y, int width, int height) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + tag);
      AppState.getHandler().post(new OkSpinShowIconNoActivityTask(tag, x, y, width, height));
   }

   /**
    * The one-argument onEvent posts a SetCustomerIdTask with its argument; the two-argument
    * overload posts a TrackEventWithParamsAltTask instead.
    */
   public static void onEvent(String customerId) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new SetCustomerIdTask(customerId));
   }

   /**
    * params is parsed from JSON into a string map; when parsing yields null the event is dropped
    * with no task posted, while an empty map is still posted.
    */
   public static void onEventMap(String eventId, String params) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      Map<String, String> map = AppHelper.parseJsonStrToMap(params);
      if (map != null) {
         AppState.getHandler().post(new TrackEventWithParamsTask(eventId, map));
      }
   }

   /**
    * Unlike onEventMap, a null parse result is replaced by an empty HashMap, so the event always
    * reaches the map overload together with its value.
    */
   public static void onEventValue(String eventName, String params, int value) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      Map<String, String> map = AppHelper.parseJsonStrToMap(params);
      if (map == null) {
         map = new HashMap<>();
      }

      onEventValue(eventName, map, value);
   }

   public static void onLoginSuccess(String uid, String source) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      analytics2.SdkFacade.onLoginSuccess(uid, source);
   }

   /**
    * Posts a TrackPurchaseTask carrying the url.
    */
   public static void openAppInPlay(String url) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new TrackPurchaseTask(url));
   }

   public static void openOfferWall(String eventId, boolean eventOpenInterstitial) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new OpenOfferWallTask(eventId, eventOpenInterstitial));
   }

   public static void openWebPage(String url) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + url);
      AppState.getHandler().post(new OpenUrlTask(url));
   }

   public static void orderHistory(String channel) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      SdkFacade.getInstance().requestOrderHistory(channel);
   }

   /**
    * Callback form of hasInterstitialAd: the same AdManagerFacade check, delivered to the JS
    * callback object.
    */
   public static void callbackHasInterstitialAd(Object cb, String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      boolean result = AdManagerFacade.getInstance().hasInterstitialAd(tag);
      ExportJavaFunction.CallBackToJS(cb,StringDecoder.d(new byte[]{},""), result);
   }

   /**
    * Only a non-null, non-empty parsed map reaches createAd; otherwise the raw JSON is logged as
    * an error. Any exception from parsing or createAd is caught and printed, so JS sees no
    * failure.
    */
   public static void pMaxCommonCreate(int id, String jsonParams) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + id);

      try {
         Map<String, String> params = AppHelper.parseJsonStrToMap(jsonParams);
         if (params != null && !params.isEmpty()) {
            SdkFacade.getInstance().createAd(id, params);
         } else {
            Log.e(TAG, StringDecoder.d(new byte[]{},"") + jsonParams);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Forwards type, key and value to SdkFacade.pMaxCreate; exceptions are printed and not passed
    * back to JS.
    */
   public static void pMaxCreate(int eventType, String key, String value) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + eventType);

      try {
         SdkFacade.getInstance().pMaxCreate(eventType, key, value);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Reads one array from the config JSON, collects its elements as Integers and hands the list to
    * setAdTypes.
    */
   public static void pMaxGetConfig(String config) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      List<Integer> result = new ArrayList<>();

      try {
         JSONObject json = new JSONObject(config);
         JSONArray arr = json.getJSONArray(StringDecoder.d(new byte[]{6,0x5f,0x0a,0x54,0x69,0x58,1,0x43},""));

         for (int i = 0; i < arr.length(); i++) {
            // The cast works only for elements stored as Integer; a value such as 2.0 or a string
            // throws ClassCastException, caught below, so elements before it are kept and the rest
            // dropped. Example: [1, 2, "x", 4] gives [1, 2].
            result.add((Integer) arr.get(i));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Runs after the try even on failure, so invalid JSON or a missing array key still calls
      // setAdTypes, with an empty list.
      SdkFacade.getInstance().setAdTypes(result);
   }

   /**
    * Posts a HasRewardedVideoTask for the tag.
    */
   public static void preLoadRewardedAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new HasRewardedVideoTask(tag));
   }

   /**
    * Callback form of hasRewardedVideoAd; unlike callbackRewardedVideoReady it calls no trackEvent
    * and posts no task.
    */
   public static void callbackHasRewardedVideo(Object cb, String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      boolean result = AdManagerFacade.getInstance().hasRewardedVideo(tag);
      ExportJavaFunction.CallBackToJS(cb,StringDecoder.d(new byte[]{},""), result);
   }

   public static void queryCurrencyBalance(String currencyId) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new QueryCurrencyBalanceTask(currencyId));
   }

   /**
    * trackEvent runs before the readiness check; the callback gets the result first, and only when
    * it is true is TrackEventTaskAlt posted, so that task runs after JS has been told.
    */
   public static void callbackRewardedVideoReady(Object cb, String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AdManagerFacade.getInstance().trackEvent(tag);
      boolean result = AdManagerFacade.getInstance().hasRewardedVideo(tag);
      ExportJavaFunction.CallBackToJS(cb,StringDecoder.d(new byte[]{},""), result);
      if (result) {
         AppState.getHandler().post(new TrackEventTaskAlt(tag));
      }
   }

   public static void reportError(String msg) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AnalyticsAgent.reportError(msg);
   }

   /**
    * Hands the tag to AdManagerFacade.setBlockedEvent on the caller's thread.
    */
   public static void rewardedAdBtnExposure(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AdManagerFacade.getInstance().setBlockedEvent(tag);
   }

   /**
    * Widens the long from getElapsed to a double, which holds whole numbers exactly only up to
    * 2^53.
    */
   public static double serverTimeMillis() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      return SdkFacade.getInstance().getElapsed();
   }

   public static long serverTimeMillisLong() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      return SdkFacade.getInstance().getElapsed();
   }

   /**
    * enabled is only logged; no setting changes here.
    */
   public static void setLogDebug(boolean enabled) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + enabled);
   }

   public static void showBannerAd(int bannerType) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new ShowBannerTask(bannerType));
   }

   public static void showInterstitialAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new ShowInterstitialTask(tag));
   }

   /**
    * The activity comes from ActivityTracker at call time; any exception thrown by the debugger
    * call is caught and printed.
    */
   public static void showMediationDebugger() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));

      try {
         SdkInitializer.showMediationDebugger(ActivityTracker.getInstance().getActivity());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Same order as callbackRewardedVideoReady: trackEvent, then the readiness check; true is
    * returned right after TrackEventTask is posted, before it runs, so true means queued rather
    * than shown.
    */
   public static boolean showRewardedAdImmediate(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AdManagerFacade.getInstance().trackEvent(tag);
      if (AdManagerFacade.getInstance().hasRewardedVideo(tag)) {
         AppState.getHandler().post(new TrackEventTask(tag));
         return true;
      }
      return false;
   }

   /**
    * Posts a ShowRewardedVideoNoActivityTask without checking readiness first.
    */
   public static void showRewardedVideoAd(String tag) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new ShowRewardedVideoNoActivityTask(tag));
   }

   /**
    * Passes the raw JSON string to updateAd without parsing it here; exceptions are printed.
    */
   public static void stuffCreate(int id, String jsonParams) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + id);

      try {
         SdkFacade.getInstance().updateAd(id, jsonParams);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Calls SdkFacade.queryPurchases directly on the caller's thread.
    */
   public static void flushState() {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      SdkFacade.getInstance().queryPurchases();
   }

   /**
    * Forwards the order id to SdkFacade.updateOrderState on the caller's thread.
    */
   public static void updateOrderState(String orderId) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      SdkFacade.getInstance().updateOrderState(orderId);
   }

   /**
    * Posts a StartSdkTask.
    */
   public static void vibrateCancel() {
      AppState.getHandler().post(new StartSdkTask());
   }

   /**
    * Posts a SetCurrencyTask with the milliseconds and amplitude values.
    */
   public static void vibrateOneShot(int milliseconds, int amplitude) {
      AppState.getHandler().post(new SetCurrencyTask(milliseconds, amplitude));
   }

   /**
    * Posts a SetIntegerTask with the timings string, unparsed, and the repeat value.
    */
   public static void vibrateWaveform(String timingsStr, int repeat) {
      AppState.getHandler().post(new SetIntegerTask(timingsStr, repeat));
   }

   /**
    * Event ids equal to the StringDecoder string are skipped; all others are logged through
    * logIntEvent with a fixed count of 1.
    */
   public static void logEvent(String eventId, boolean adfNetwork) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + eventId + StringDecoder.d(new byte[]{},"") + adfNetwork);
      if (StringDecoder.d(new byte[]{},"").equals(eventId)) return;
      analytics2.SdkFacade.logIntEvent(eventId, 1, adfNetwork);
   }

   /**
    * Null or empty eventData is logged as an error and dropped before any send; exceptions from
    * sending are printed, not rethrown.
    */
   public static void logEventNormal(String eventId, String eventData, boolean adfNetwork) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + eventId + StringDecoder.d(new byte[]{},"") + adfNetwork);
      if (TextUtils.isEmpty(eventData)) {
         Log.e(TAG, StringDecoder.d(new byte[]{},""));
         return;
      }

      try {
         analytics2.SdkFacade.sendJsonString(eventId, eventData, adfNetwork);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Same skip rule as logEvent(String, boolean); params are logged and forwarded as an unparsed
    * string.
    */
   public static void logEventStatus(String eventId, String params, boolean adfNetwork) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + eventId + StringDecoder.d(new byte[]{},"") + params + StringDecoder.d(new byte[]{},"") + adfNetwork);
      if (StringDecoder.d(new byte[]{},"").equals(eventId)) return;
      analytics2.SdkFacade.logEventTracked(eventId, params, adfNetwork);
   }

   /**
    * Two-argument billing flow: sku and encoding go straight to SdkFacade on the caller's thread.
    */
   public static void launchBillingFlow(String sku, String encoding) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + sku + StringDecoder.d(new byte[]{},"") + encoding);
      SdkFacade.getInstance().launchBillingFlow(sku, encoding);
   }

   /**
    * Posts a TrackEventWithParamsAltTask with both strings unchanged.
    */
   public static void onEvent(String keyToTrack, String prettyDesc) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      AppState.getHandler().post(new TrackEventWithParamsAltTask(keyToTrack, prettyDesc));
   }

   /**
    * Same as initWithConfig but with an empty env; config is not used.
    */
   public static void init(String config, int key2, String key) {
      ActivityTracker.getInstance().setResult(key2, key, "");
      init(key);
   }

   /**
    * Map overload: a null map drops the event, while any other map is posted as given.
    */
   public static void onEventMap(String s, Map<String, String> map) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      if (map != null) {
         AppState.getHandler().post(new TrackEventWithParamsTask(s, map));
      }
   }

   /**
    * A null map drops the event; when called from the String overload the map is never null, so
    * the event is always posted.
    */
   public static void onEventValue(String eventId, Map<String, String> eventDataMap, int value) {
      Log.v(TAG, StringDecoder.d(new byte[]{},""));
      if (eventDataMap != null) {
         AppState.getHandler().post(new TrackEventWithParamsAndValueTask(eventId, eventDataMap, value));
      }
   }

   /**
    * Shorthand for the map overload with adfNetwork set to false.
    */
   public static void logEventNormal(String eventId, Map<String, Object> eventData) {
      logEventNormal(eventId, eventData, false);
   }

   /**
    * Unlike the String overload, nothing checks for a null or empty map; it goes straight to
    * sendEvent.
    */
   public static void logEventNormal(String eventId, Map<String, Object> eventData, boolean adfNetwork) {
      Log.v(TAG, StringDecoder.d(new byte[]{},"") + eventId + StringDecoder.d(new byte[]{},"") + adfNetwork);
      analytics2.SdkFacade.sendEvent(eventId, eventData, adfNetwork);
   }

}
