/*
 * Static entry point that forwards app analytics, ad revenue, login and lifecycle calls to one
 * shared engine. init(Application, String) must run first: it stores the key, picks the engine
 * once, starts session tracking and sends the start-up events. Before that, nearly every public
 * method logs an error and returns without doing anything. Most event methods wrap their data in a
 * typed Payload and pass it through dispatchEvent, some after a RuleSet check. Ad and JSON events
 * are rebuilt as JSONObject trees before they reach the engine.
 */
package analytics2;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AttributionTracker;

import app.events.EmptyPayload;
import app.events.EventPayload;
import app.events.NameIntPayload;
import app.events.NameMapPayload;
import app.events.NameObjectPayload;
import app.events.NameStringPayload;
import app.events.NameValuePayload;
import app.events.Payload;
import app.events.TypeTargetPayload;
import app.events.TypeValuePayload;
import app.net.EventTimer;
import strings.StringDecoder;
import rules.RuleSet;
import session.SessionTracker;

import java.util.Map;

import org.json.JSONObject;

/**
 * 对外统一入口。
 * 提供初始化、事件上传、广告上报、登录绑定等能力。
 */
public class SdkFacade {

    /**
     * Log tag shared by every Log call in this class, decoded once when the class loads.
     */
    static String TAG = StringDecoder.decode(new byte[]{
}, "");

    /**
     * Shared engine, null until init(Application, String) assigns it; methods that use it check
     * for null first, and a non-null value blocks any later init from replacing it.
     */
    static EventListener engine;

    /**
     * Result decides which engine init builds: true gives DefaultEngine, false gives EventQueue.
     */
    public static boolean checkEnabled() {
        return ReportConfig.isDefault();
    }

    /**
     * Performs no setup and leaves engine null, so event calls after only this overload are
     * dropped.
     */
    public static void init() {

    }


    private static void trackEvent(String eventName) {

        try {
            // Sends the bare event name to the attribution library as well; a failure there is
            // printed and does not stop the caller.
            AttributionTracker.trackEvent(eventName);
        } catch (Exception eee) {
            eee.printStackTrace();
        }
    }

    /**
     * SDK 初始化入口，读取已保存的配置值后初始化。
     *
     * @param app 当前应用的 {@link Application} 实例。
     */
    public static void init(Application app) {
        // Reuses the key saved by an earlier init; when nothing is saved, a built-in default key
        // is used instead.
        String storedValue = ReportConfig.getStoredValue();
        String applied = TextUtils.isEmpty(storedValue) ? StringDecoder.decode(new byte[]{
}, "") : storedValue;
        init(app, applied);
    }

    /**
     * SDK 初始化入口，负责保存配置、初始化引擎并注册生命周期回调。
     *
     * @param app 当前应用的 {@link Application} 实例，用于获取上下文、注册回调。
     * @param key 要保存的配置值。
     */
    public static void init(Application app, String key) {

        // Runs on every call, even when the engine already exists, so the app context is always
        // refreshed.
        AppContext.init(app);

        // Only the first successful call gets past here; a later call with a different key does
        // not replace the stored key or the engine.
        if (engine == null) {
            // The key is saved before the engine is chosen, so init(Application) finds it on the
            // next launch.
            ReportConfig.setStoredValue(key);
            Log.v(TAG,StringDecoder.decode(new byte[]{
}, "")+key);

            // Records the current time in milliseconds under a decoded preference key.
            AppUtils.putLong5(AppContext.getContext(), StringDecoder.decode(new byte[]{
}, ""), System.currentTimeMillis());

                    // If building an engine throws, the exception is discarded and engine stays
                    // null, so the start-up events below are dropped by their null checks.
                    try {
                        if ((checkEnabled())) {

                            engine = new DefaultEngine();
                            Log.v(TAG, StringDecoder.decode(new byte[]{
}, "") + key);

                        } else {
                            engine = new EventQueue();
                            Log.v(TAG, StringDecoder.decode(new byte[]{
}, "") + key);
                        }
                    }catch (Exception e){

                    }

            // Session tracking gets its own try block, so a failure here does not stop the
            // start-up events.
            try {
                SessionTracker sessionTracker = new SessionTracker();
                sessionTracker.start(app, new LifecycleCallbacks());
            }catch (Exception ecxx){

            }


                    // Start-up event built from InitEvent, queued rather than sent now, with the
                    // rule check skipped.
                    try {
                        InitEvent init = new InitEvent();
                        SdkFacade.logEventChecked(StringDecoder.decode(new byte[]{
}, ""), init, false, false);
                    } catch (Exception unp) {
                        unp.printStackTrace();
                    }


                    // Second start-up event with no parameters, marked to send at once and also
                    // unfiltered.
                    SdkFacade.logEventChecked(StringDecoder.decode(new byte[]{
}, ""), null, true, false);

                    // Starts a named timer; any failure is printed and ignored because this is the
                    // last init step.
                    try {
                        EventTimer.startTimer(AppContext.getContext(), StringDecoder.decode(new byte[]{
}, ""));
                        Log.v(TAG, StringDecoder.decode(new byte[]{
}, ""));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

        }
    }

    /**
     * 立即上报一条不带参数的事件。
     *
     */
    public static void logLaunch() {
        // Like most entry points, refuses to run before init and only logs an error.
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, ""));
        dispatchEvent(StringDecoder.decode(new byte[]{
}, ""), new EmptyPayload(), true);
    }

    /**
     * 上报广告收益数据，不带扩展字段。
     */
    public static void logAdSimple(String eventName, String adType,String adsField,String network, String currency, double amount) {
        // Fills the four optional ad fields with null.
        logAd(eventName,adType,adsField,network, currency, amount,null,null,null,null);
    }

    /**
     * The float amount is widened to double, so a value such as 0.1f arrives as about
     * 0.10000000149.
     */
    public static void logAdSimpleFloat(String eventName, String adType,String adsField,String network, String currency, float amount) {
        logAd(eventName,adType,adsField,network, currency, amount,null,null,null,null);
    }


    /**
     * 上报自定义事件并携带动态字段，先经过规则校验。
     *
     * @param name      事件名称。
     * @param jsonValue 事件数据。
     * @param immediate 是否立即发送。
     */
    public static void sendEvent(String name, Map<String, Object> jsonValue, boolean immediate) {
        // Always filters through RuleSet, so a rejected name or map is never dispatched.
        logEventChecked(name,jsonValue,immediate,true);
    }

    /**
     * Queued variant: immediate is false.
     */
    public static void logMapEvent(String eventType, Map<String, Object> jsonValue) {
        sendEvent(eventType,jsonValue,false);
    }


    /**
     * 上报自定义事件并携带 JSON 数据。
     *
     * @param eventName 事件类型。
     * @param data      事件数据。
     * @param sendNow   是否需要立刻发送
     */
    public static void sendJsonEvent(String eventName, JSONObject data, boolean sendNow) {
        // The caller's event name and JSON go inside a NameObjectPayload; the dispatched type is a
        // fixed decoded string.
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, ""));
        dispatchEvent(StringDecoder.decode(new byte[]{
}, ""), new NameObjectPayload(eventName, data), sendNow);
    }

    /**
     * Parses jsonValue and queues it; text that does not parse is dropped in sendJsonString.
     */
    public static void logJsonEvent(String type, String jsonValue) {
        sendJsonString(type,jsonValue,false);
    }


    /**
     * 上报广告收益数据，同时生成一条收益 JSON 事件。
     */
    public static void logAd(String adUnit, String adType,String adsField,String adName, String currency, double amount, String network, String placement, String adId, String extMessage) {

        // Each ad report makes two events: a queued JSON revenue event and an EventPayload sent
        // immediately.
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, "")+adUnit+StringDecoder.decode(new byte[]{
}, "")+adType+StringDecoder.decode(new byte[]{
}, "")+currency+StringDecoder.decode(new byte[]{
}, "")+amount);

        // Arguments map by position onto sendAdRevenue's parameters; the two group fields are
        // always null here.
        sendAdRevenue(adType,currency,amount,network,placement,adId,extMessage,null,null);


        // Sent with flush set to true through sendEventAsync.
        sendEventAsync(StringDecoder.decode(new byte[]{
}, ""), new EventPayload(adUnit,adType,adsField,adName,currency,amount,network,placement,adId,extMessage));

    }


    /**
     * Same two-event pattern as logAd, with group name and id passed through to both events.
     */
    public static void logAdFull(String adUnit, String adType,String adsField,String network, String currency, double amount,String placement, String adTypeFil, String adId, String extMessage,String adGroup,String adGroupId) {

        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, "")+adUnit+StringDecoder.decode(new byte[]{
}, "")+adType+StringDecoder.decode(new byte[]{
}, "")+currency+StringDecoder.decode(new byte[]{
}, "")+amount+StringDecoder.decode(new byte[]{
}, "")+placement+StringDecoder.decode(new byte[]{
}, "")+adGroup);
        // Positional mapping again: placement, adTypeFil, adId and extMessage fill sendAdRevenue's
        // placement, adsField, adId and extMessage slots.
        sendAdRevenue(adType,currency,amount,placement,adTypeFil,adId,extMessage,adGroup,adGroupId);
        sendEventAsync(StringDecoder.decode(new byte[]{
}, ""),new EventPayload(adUnit,adType,adsField,network,currency,amount,placement,adTypeFil,adId,extMessage,adGroup,adGroupId));

    }



    public static void setActive(boolean active) {
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, "")+active);
        // The flag is logged before the null check, so it shows up even when it is not applied.
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        engine.setActive(active);

    }





    /**
     * Package-private pause hook that forwards to the engine; unlike onResume it logs an error
     * when there is no engine.
     */
    static void onPause() {
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, ""));
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        engine.onPause();
    }

    static void onResume() {
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, ""));
        // Returns without logging when there is no engine.
        if (engine == null) {
            return;
        }
        engine.onResume();
    }

    /**
     * 设置登录后的用户标识，两个参数都不能为空。
     *
     * @param userId 外部用户唯一标识。
     * @param token  登录态凭证。
     */
    public static void onLoginSuccess(String userId, String token) {
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        // An empty or null userId or token is rejected here, before any task is created.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, ""));

        // The login work is posted to the shared handler, so it runs later and the caller does not
        // wait for it.
        AppContext.getHandler().post(new LoginTask(userId, token));
    }

    /**
     * 结束当前会话，引擎未初始化时不做处理。
     *
     */
    public static void stopSession() {
        // Returns quietly when there is no engine.
        if (engine == null) {
            return;
        }
        engine.stopSession();
    }

    /**
     * 获取用户唯一标识。
     *
     */
    public static String getUid() {
        // Read straight from SessionPrefs, so it does not need init to have built an engine.
        return SessionPrefs.getUid();
    }

    /**
     * 读取已保存的 IDFA，未保存时返回空字符串。
     *
     */

    public static String getIDFA() {
        // The third argument is the default, so a missing entry returns an empty string.
        return AppUtils.getString5(AppContext.getContext(), StringDecoder.decode(new byte[]{
}, ""),"");
    }



    /**
     * Stores the value as given, with no empty or null check.
     */
    public static void storeDeviceValue(String IDFA) {
        AppUtils.putString5(AppContext.getContext(), StringDecoder.decode(new byte[]{
}, ""), IDFA);

    }

    // 空实现
    public static void setLogDebug(boolean enable) {
    }


    /**
     * Sets a process-wide static flag; no engine is needed.
     */
    public static void setDebug(boolean enable) {
        AppFlags.debugFlag = enable;
    }

    /**
     * Despite the name, this just dispatches with flush set to true.
     */
    private static void sendEventAsync(String type, Payload payload) {
        dispatchEvent(type, payload, true);
    }

    // 组装广告收益数据并以 JSON 事件上报
    private static void sendAdRevenue(String adType,String currency, double amount, String placement, String adsField, String adId, String extMessage, String adGroup, String adGroupId) {
        // Any JSONException is printed and the revenue event is skipped; org.json rejects a NaN or
        // infinite amount, for example.
        try {
            // Outer object holds a fixed decoded key/value pair plus the nested detail object.
            JSONObject maping = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{
}, ""), currency);
            json.put(StringDecoder.decode(new byte[]{
}, ""), adType);
            json.put(StringDecoder.decode(new byte[]{
}, ""), placement);
            json.put(StringDecoder.decode(new byte[]{
}, ""), adsField);
            json.put(StringDecoder.decode(new byte[]{
}, ""), adId);
            json.put(StringDecoder.decode(new byte[]{
}, ""), extMessage);
            // In org.json, putting a null value removes the key, so the null group fields from
            // logAd leave no entry.
            json.put(StringDecoder.decode(new byte[]{
}, ""), amount);
            json.put(StringDecoder.decode(new byte[]{
}, ""), adGroup);
            json.put(StringDecoder.decode(new byte[]{
}, ""), adGroupId);


            maping.put(StringDecoder.decode(new byte[]{
}, ""), StringDecoder.decode(new byte[]{
}, ""));

            maping.put(StringDecoder.decode(new byte[]{
}, ""),json);

            // Queued through sendJsonEvent with sendNow false.
            sendJsonEventDefault(StringDecoder.decode(new byte[]{
}, ""), maping);
        } catch (Exception eee) {
            eee.printStackTrace();
        }
    }


    /**
     * Queued shorthand for sendJsonEvent.
     */
    public static void sendJsonEventDefault(String eventName, JSONObject json) {
        sendJsonEvent(eventName, json, false);
    }

    /**
     * Queued shorthand for logIntEvent.
     */
    public static void logIntValue(String eventName, int value) {

        logIntEvent(eventName,value,false);
    }


    public static void logIntEvent(String eventName, int value, boolean sendNow) {
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, "")+eventName);
        // The empty-name check comes after the log call, so an empty name is still logged before
        // being dropped.
        if(TextUtils.isEmpty(eventName)) {
            return;
        }
        dispatchEvent(StringDecoder.decode(new byte[]{
}, ""), new NameIntPayload(eventName,value), sendNow);

        // Runs only after a successful dispatch request; an empty name never gets here.
        trackEvent(eventName);
    }

    public static void logEventIfAllowed(String type, String value, boolean flush) {
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, ""));
        if(TextUtils.isEmpty(type)) {
            return;
        }
        // The pair must pass RuleSet.allowsPair, or the event is logged and dropped.
        boolean valid = RuleSet.getInstance().allowsPair(type,value);

        if(!valid){
            Log.v(TAG,StringDecoder.decode(new byte[]{
}, "")+type);
            return;
        }

        dispatchEvent(StringDecoder.decode(new byte[]{
}, ""), new NameStringPayload(type, value), flush);

    }

    public static void sendJsonString(String type, String jsonValue, boolean flush) {
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, ""));
        try {

            // The string must be a complete JSON object; a parse failure is caught below and
            // nothing is sent.
            JSONObject jsonSrc = new JSONObject(jsonValue);

            sendJsonEvent(type, jsonSrc, flush);
        } catch (Exception fdf) {
            fdf.printStackTrace();
        }

    }

    public static void onLoginSuccess(long uid, String token, String url) {

        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }


        // Needs a positive uid and a non-empty token and url; for example, uid 0 or an empty url
        // gets only an error log.
        if ((uid <= 0) || (TextUtils.isEmpty(token)) || (TextUtils.isEmpty(url))) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));

            return;
        }

        Log.v(TAG,StringDecoder.decode(new byte[]{
}, ""));

        // Posted to the shared handler like the other login overload, here as a UidLoginTask.
        AppContext.getHandler().post(new UidLoginTask(uid, token, url));
    }

    public static void logEventWithParams(String name, JSONObject json) {
        try {
            JSONObject mapping = new JSONObject();
            mapping.put(StringDecoder.decode(new byte[]{
}, ""), name);

            // When json is null, the parameter key is left out and only the name is sent.
            if ((!(json == null))) {
                mapping.put(StringDecoder.decode(new byte[]{
}, ""), json);
            }
            sendJsonEventDefault(     StringDecoder.decode(new byte[]{
}, ""), mapping);
        } catch (Exception ecf) {
            ecf.printStackTrace();
        }

    }


    /**
     * Queued, and forwards to the attribution library only when the suffix check in
     * logEventTracked matches.
     */
    public static void logNamedEvent(String type, String jsonValue) {

        logEventTracked(type,jsonValue,false);

    }


    /**
     * Queued, rule-checked pair event.
     */
    public static void logPairEvent(String type, String value) {

        logEventIfAllowed(type,value,false);

    }


    public static void logForcedEvent(String type, String jsonValue) {
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, "")+type);
        if(TextUtils.isEmpty(type)) {
            return;
        }
        // TypeTargetPayload, always sent immediately.
        dispatchEvent(StringDecoder.decode(new byte[]{
}, ""), new TypeTargetPayload(type,jsonValue),true);

    }

    /**
     * Same checks as logForcedEvent, but builds a TypeValuePayload, also sent immediately.
     */
    public static void logCustomEvent(String type, String jsonValue) {
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, "")+type);
        if(TextUtils.isEmpty(type)) {
            return;
        }

        dispatchEvent(StringDecoder.decode(new byte[]{
}, ""), new TypeValuePayload(type,jsonValue),true);

    }

    /**
     * flag sets whether the engine flushes the event immediately.
     */
    public static void logEventTracked(String type, String jsonValue, boolean flag) {

        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        Log.v(TAG,StringDecoder.decode(new byte[]{
}, "")+type);
        if(TextUtils.isEmpty(type)) {
            return;
        }

        dispatchEvent(StringDecoder.decode(new byte[]{
}, ""), new NameValuePayload(type,jsonValue),flag);

        // Only names ending with a decoded suffix also go to the attribution library.
        if(type.endsWith(StringDecoder.decode(new byte[]{
}, ""))){
            trackEvent(type);
        }

    }

    /**
     * Shared last step for the payload-based senders; it repeats the null check because private
     * callers such as sendEventAsync do not check themselves.
     */
    private static void dispatchEvent(String type, Payload payload, boolean flush) {
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }
        engine.dispatch(type,payload,flush);

    }

    /**
     * 上报自定义事件，可携带任意键值对数据。
     *
     * @param eventName   事件名称。
     * @param eventParams 事件自定义参数。
     * @param sendNow     是否需要立刻发送。
     * @param doFilter    是否先经过规则校验。
     */

    public static void logEventChecked(String eventName, Map<String, Object> eventParams, boolean sendNow, boolean doFilter) {
        // Start-up events from init pass through here with doFilter false.
        if (engine == null) {
            Log.e(TAG,StringDecoder.decode(new byte[]{
}, ""));
            return;
        }

        Log.v(TAG,StringDecoder.decode(new byte[]{
}, ""));
        if(TextUtils.isEmpty(eventName)) {
            return;
        }

        // Only when doFilter is true is the name checked against RuleSet.validate together with
        // the map, which may be null.
        if(doFilter){

            boolean valid = RuleSet.getInstance().validate(eventName,eventParams);

            if(!valid){
                Log.v(TAG,StringDecoder.decode(new byte[]{
}, "")+eventName);
                return;
            }
        }


        // The name and map travel together in a NameMapPayload under a fixed decoded event type.
        dispatchEvent(StringDecoder.decode(new byte[]{
}, ""), new NameMapPayload(eventName,eventParams), sendNow);

    }

}
