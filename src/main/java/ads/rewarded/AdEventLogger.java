/*
 * Reports MAX ad events to several analytics sinks. trackAd is the entry point: it maps the ad's
 * network name to a fixed label with normalizeNetworkName, logs the full ad record through
 * SdkFacade, and sends an event name built from the ad type and event type to AttributionTracker
 * and AnalyticsAgent through sendAdEvent. For one event type it also builds a JSON revenue payload
 * for SdkInitializer. All members are static, and the only shared state is TAG, used for error
 * logging. Exceptions from the attribution, analytics and revenue-payload calls are caught; the
 * SdkFacade call and normalizeNetworkName are not guarded.
 */
package ads.rewarded;

import strings.StringDecoder;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.AnalyticsAgent;
import com.appsflyer.AttributionTracker;
import com.appsflyer.SdkInitializer;

import analytics2.SdkFacade;

import static strings.StringDecoder.decode;

import org.json.JSONObject;

public class AdEventLogger {

    /**
     * Log tag used only by the unknown-network error in normalizeNetworkName; it is static but not
     * final.
     */
    private static String TAG = decode(new byte[]{}, "");

    /**
     * Builds one event name and sends it to two analytics sinks; trackAd passes its event type as
     * source and the normalized network label as tag. Each sink call has its own try block, so an
     * exception from AttributionTracker still lets AnalyticsAgent receive the event.
     */
    private static void sendAdEvent(String adType, String source, String tag){

        noOp(source,adType);

        // The name is adType, then a decoded separator, then source; for adType A and source B the
        // result is A, the separator, then B, so swapping the two arguments yields a different
        // event name.
        String eventName = adType + decode(new byte[]{}, "") + source;

        try {
            AttributionTracker.trackEvent(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            // AnalyticsAgent gets the context from AppState and the network label as a third
            // argument, while AttributionTracker above receives only the event name.
            AnalyticsAgent.onEvent(com.appsflyer.AppState.getContext(),eventName ,tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a mediation network name to a fixed label in two passes: the first switch turns the
     * name into an index from 0 to 32, or -1 when nothing matches, and the second switch turns
     * that index into the returned string. A null network throws NullPointerException at
     * hashCode() before any lookup.
     */
    public static String normalizeNetworkName(String network) {
        // Resolves the network name by hash first, then by equality
        int index;
        // The labeled block lets a confirmed match jump past the index = -1 fallback; a plain
        // break, taken when the hash matches but equals fails or when no hash matches, falls
        // through to -1.
        lookup: {
            switch (network.hashCode()){
                // Each case value is a precomputed String.hashCode() and is confirmed with equals,
                // because distinct strings can share a hash; a name hashing to one of these values
                // but unequal to the expected string still ends with index -1.
                case -2118473762:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 10;
                        break lookup;
                    }
                    break;
                case -2101398755:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 3;
                        break lookup;
                    }
                    break;
                case -2101048242:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 11;
                        break lookup;
                    }
                    break;
                case -1911674237:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 19;
                        break lookup;
                    }
                    break;
                case -1841273621:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 32;
                        break lookup;
                    }
                    break;
                case -1815097323:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 20;
                        break lookup;
                    }
                    break;
                case -1797095055:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 22;
                        break lookup;
                    }
                    break;
                case -1721428911:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 25;
                        break lookup;
                    }
                    break;
                case -1654014959:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 26;
                        break lookup;
                    }
                    break;
                case -1483680708:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 30;
                        break lookup;
                    }
                    break;
                case -1449420461:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 2;
                        break lookup;
                    }
                    break;
                case -1275066445:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 7;
                        break lookup;
                    }
                    break;
                case -1207509743:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 29;
                        break lookup;
                    }
                    break;
                case -1164953351:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 15;
                        break lookup;
                    }
                    break;
                case -885611305:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 8;
                        break lookup;
                    }
                    break;
                case -795510179:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 16;
                        break lookup;
                    }
                    break;
                case -792031545:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 6;
                        break lookup;
                    }
                    break;
                case -646417621:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 1;
                        break lookup;
                    }
                    break;
                case -513187163:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 4;
                        break lookup;
                    }
                    break;
                case 2336756:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 13;
                        break lookup;
                    }
                    break;
                case 2390490:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 14;
                        break lookup;
                    }
                    break;
                case 2424269:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 17;
                        break lookup;
                    }
                    break;
                case 2581482:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 21;
                        break lookup;
                    }
                    break;
                case 63078704:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 27;
                        break lookup;
                    }
                    break;
                case 82545010:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 28;
                        break lookup;
                    }
                    break;
                case 149942051:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 12;
                        break lookup;
                    }
                    break;
                case 561774310:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 5;
                        break lookup;
                    }
                    break;
                case 822154038:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 9;
                        break lookup;
                    }
                    break;
                case 1214795319:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 0;
                        break lookup;
                    }
                    break;
                case 1536087374:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 18;
                        break lookup;
                    }
                    break;
                case 1550256801:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 31;
                        break lookup;
                    }
                    break;
                case 1553154373:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 23;
                        break lookup;
                    }
                    break;
                case 2015979731:
                    if (network.equals(decode(new byte[]{},""))) {
                        index = 24;
                        break lookup;
                    }
                    break;
                default:
                    break;
            }
            index = -1;
        }
        // Outputs are defined only here; supporting a new network means adding a hash case above
        // with a new index and a matching return in this switch, keeping both switches in step.
        switch (index){
            // Indices 0, 1 and 2 fall through to one return, so three different input names
            // produce the same label.
            case 0:
            case 1:
            case 2:
                return decode(new byte[]{},"");
            case 3:
                return decode(new byte[]{},"");
            case 4:
                return decode(new byte[]{},"");
            case 5:
                return decode(new byte[]{},"");
            // Indices 6 and 7 likewise share one label.
            case 6:
            case 7:
                return decode(new byte[]{},"");
            case 8:
                return decode(new byte[]{},"");
            case 9:
                return decode(new byte[]{},"");
            case 10:
                return decode(new byte[]{},"");
            case 11:
                return decode(new byte[]{},"");
            case 12:
                return decode(new byte[]{},"");
            case 13:
                return decode(new byte[]{},"");
            case 14:
                return decode(new byte[]{},"");
            case 15:
                return decode(new byte[]{},"");
            case 16:
                return decode(new byte[]{},"");
            case 17:
                return decode(new byte[]{},"");
            case 18:
                return decode(new byte[]{},"");
            case 19:
                return decode(new byte[]{},"");
            case 20:
                return decode(new byte[]{},"");
            case 21:
                return decode(new byte[]{},"");
            case 22:
                return decode(new byte[]{},"");
            case 23:
                return decode(new byte[]{},"");
            case 24:
                return decode(new byte[]{},"");
            case 25:
                return decode(new byte[]{},"");
            case 26:
                return decode(new byte[]{},"");
            case 27:
                return decode(new byte[]{},"");
            case 28:
                return decode(new byte[]{},"");
            case 29:
                return decode(new byte[]{},"");
            case 30:
                return decode(new byte[]{},"");
            case 31:
                return decode(new byte[]{},"");
            case 32:
                return decode(new byte[]{},"");


            // An index of -1 lands here: the name is logged as an error and returned unchanged
            // rather than replaced.
            default:
                Log.e(TAG,decode(new byte[]{},"")+network);
                return network;

        }
    }

    /**
     * Used by both listener bridges. ad and its network name must be non-null, or
     * normalizeNetworkName throws before anything is logged. The steps run in a fixed order,
     * SdkFacade first, then sendAdEvent, then the optional revenue payload, and an exception from
     * SdkFacade.logAd propagates and skips everything after it.
     */
    public static void trackAd(String eventType,String adType, MaxAd ad) {
        String tag =normalizeNetworkName(ad.getNetworkName());
        // The ad unit ID is passed twice, alongside the revenue, the network label and the
        // placement; most arguments are Strings, so a swapped argument order would still compile
        // and only show up as wrong data.
        SdkFacade.logAd(decode(new byte[]{},""),adType,
                ad.getAdUnitId(),
                decode(new byte[]{},""),
                eventType,
                ad.getRevenue(),
                decode(new byte[]{},""),
                ad.getAdUnitId(),
                tag,
                ad.getNetworkPlacement());
        sendAdEvent(adType,eventType,tag);

        try {
            // Only one decoded event type builds the revenue payload; TextUtils.equals accepts a
            // null eventType, which just skips this block.
            if(TextUtils.equals(eventType,decode(new byte[]{},""))){
                // The payload records the raw network name rather than the normalized label, and
                // the revenue is put under two keys; if two keys decode to the same string, the
                // later put replaces the earlier value.
                JSONObject logparams=new JSONObject();
                logparams.put(decode(new byte[]{},""),adType);
                // JSONObject.put with a double throws JSONException for NaN or infinite revenue;
                // that exception, like a null getFormat() below, is caught at the end of the block
                // and the payload is not sent.
                logparams.put(decode(new byte[]{},""),ad.getRevenue());
                logparams.put(decode(new byte[]{},""),(decode(new byte[]{},"")));
                logparams.put(decode(new byte[]{},""),ad.getNetworkName());
                logparams.put(decode(new byte[]{},""),ad.getFormat().getDisplayName());
                logparams.put(decode(new byte[]{},""),ad.getAdUnitId());
                logparams.put(decode(new byte[]{},""),ad.getRevenue());
                logparams.put(decode(new byte[]{},""),(decode(new byte[]{},"")));
                // SdkInitializer receives the payload serialized as a JSON string, not the
                // JSONObject itself.
                SdkInitializer.trackAdRevenue(logparams.toString());
            }
        }catch (Exception e){

        }
    }

    // Takes the ad as a plain Object and forwards it as a MaxAd
    public static void trackAdObject(String eventType,String adType, Object ad) {
        // A non-MaxAd argument throws ClassCastException here, before any logging happens.
        AdEventLogger.trackAd(eventType,adType,(MaxAd)ad);
    }

    private static void noOp(String source,String adType){

    }
}
