/*
 * Process-wide singleton that keeps every ad by id. parseConfig turns a JSON message into AdHolder
 * entries with their AdConfig and FrequencyLimiter. show displays a holder when its limiter allows
 * and creates an H5AdController ahead of time for panel-type ads, while hideAd, showAd and
 * destroyAd act on a holder's panel or views. Holders call back into the report methods, which log
 * through SdkFacade and forward a JSON event from buildEventJson to the BridgeListener set by
 * setCallback.
 */
package ad.h5;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ad.AppHelper;

import java.util.HashMap;
import java.util.Map;

import analytics2.SdkFacade;
import bridge.BridgeListener;
import strings.StringDecoder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public  static AdManager getInstance() {
        return INSTANCE;
    }

    private BridgeListener callback;

    /**
     * Keyed by the config's id; parseConfig adds entries and nothing removes them, so a holder
     * outlives destroyAd and can be shown again.
     */
    private Map<String, AdHolder> holders = new HashMap<>();

    /**
     * Keyed by AdConfig id and holding only the panel ad type; createPanel fills it and
     * AdHolder.handleClick reads it.
     */
    private Map<String, H5AdController> panels = new HashMap<>();

    private AdManager() {}

    /**
     * Logs the raw message only in debuggable builds. It expects a top-level object whose nested
     * object holds an array of ad items, and it skips items without an id. A JSONException stops
     * parsing but keeps the items already handled.
     */
    public void parseConfig(String message) {
        if (AppHelper.isDebuggable(AppHelper.getContext())) {
            Log.v(StringDecoder.decode(new byte[]{}, ""),message);
        }
        try {
            JSONObject obj = new JSONObject(message);
            obj = obj.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
            if (obj != null) {
                JSONArray array = obj.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            String id = item.optString(StringDecoder.decode(new byte[]{}, ""));
                            if (!TextUtils.isEmpty(id)) {
                                // Existing holders are updated in place, so their views, limiter
                                // and panel survive a new parse.
                                AdHolder holder = findHolder(id);
                                if (holder == null) {
                                    holder = new AdHolder();
                                    holders.put(id,holder);
                                }
                                String title = item.optString(StringDecoder.decode(new byte[]{}, ""),"");
                                String imageUrl = item.optString(StringDecoder.decode(new byte[]{}, ""),"");
                                String type = item.optString(StringDecoder.decode(new byte[]{}, ""));
                                String rewardType = item.optString(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""));
                                String url = item.optString(StringDecoder.decode(new byte[]{}, ""),"");

                                // For one reward type, a fixed substring of a non-empty url is
                                // replaced with SdkFacade.getIDFA().
                                if (TextUtils.equals(rewardType,StringDecoder.decode(new byte[]{}, "")) && !TextUtils.isEmpty(url)) {
                                    url = url.replace(StringDecoder.decode(new byte[]{}, ""), SdkFacade.getIDFA());
                                }

                                String packageName = item.optString(StringDecoder.decode(new byte[]{}, ""),"");

                                // Missing numeric fields default to -1, which is passed on
                                // unchanged to the config and the limiter.
                                long durationSeconds = item.optLong(StringDecoder.decode(new byte[]{}, ""),-1);

                                long intervalSeconds = item.optLong(StringDecoder.decode(new byte[]{}, ""),-1);

                                int maxShowCount = item.optInt(StringDecoder.decode(new byte[]{}, ""),-1);

                                if (holder.info == null) {
                                    holder.info = new AdConfig();
                                }

                                holder.info.id = id;
                                holder.info.title = title;
                                holder.info.imageUrl = imageUrl;
                                holder.info.type = type;
                                holder.info.rewardType = rewardType;
                                holder.info.url = url;
                                holder.info.packageName = packageName;
                                holder.info.durationSeconds = durationSeconds;
                                holder.info.intervalSeconds = intervalSeconds;
                                holder.info.maxShowCount = maxShowCount;

                                if (holder.stats == null) {
                                    holder.stats = new FrequencyLimiter(AppHelper.getContext(),id);
                                }

                                // The limiter is reset when AppHelper reports a new day, before
                                // its limits are set again from this item.
                                if (AppHelper.getIsNewDay()) {
                                    holder.stats.reset();
                                }

                                holder.stats.setMaxCount(holder.info.maxShowCount);
                                // intervalSeconds is cast from long to int, so values above
                                // Integer.MAX_VALUE wrap around.
                                holder.stats.setIntervalSeconds((int) holder.info.intervalSeconds);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown codes, holders without a limiter and ads over their limit are ignored. The panel is
     * created after the view so that handleClick can find it on the first click.
     */
    public void show(Activity activity, String code, int width, int height, int x, int y) {
        AdHolder holder = findHolder(code);
        if (holder != null && holder.stats != null && holder.stats.canShow()) {
            holder.show(activity, width, height, x, y);
            createPanel(activity, code);
        }
    }

    /**
     * This only forwards to the bridge callback; unlike impressions and clicks, rewards are not
     * logged through SdkFacade.
     */
    public void reportReward(AdHolder holder) {
        if (callback != null &&
                holder != null &&
                holder.info != null) {
            callback.onReward(buildEventJson(holder.info,StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * Logs the impression through SdkFacade with revenue 0 and empty creative size and
     * destination. Then, if a callback is set, it passes the event JSON to that callback's
     * onError.
     */
    public void reportImpression(AdHolder holder) {
        if (holder != null && holder.info != null) {
            logAd(
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    holder.info.id,
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    0.0D,
                    "",
                    "",
                    StringDecoder.decode(new byte[]{}, ""),
                    holder.info.id);
            if (callback != null) {
                callback.onError(buildEventJson(holder.info,StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * Logs the same way as reportImpression, but the event JSON goes to the callback's onOpen.
     */
    public void reportClick(AdHolder holder) {
        if (holder != null && holder.info != null) {
            logAd(
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    holder.info.id,
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    0.0D,
                    "",
                    "",
                    StringDecoder.decode(new byte[]{}, ""),
                    holder.info.id);

            if (callback != null) {
                callback.onOpen(buildEventJson(holder.info,StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * Returns the live map, so AdHolder reads the same entries that createPanel adds.
     */
    public Map<String, H5AdController> getPanels() {
        return panels;
    }

    public void hideAd(String code) {
        AdHolder holder = findHolder(code);
        if (holder != null) {
            holder.hidePanel();
        }
    }

    public void showAd(String code) {
        AdHolder holder = findHolder(code);
        if (holder != null) {
            holder.showPanel();
        }
    }

    /**
     * Destroys the holder's views and panel and drops its panel entry, so the next show with this
     * code creates a new panel.
     */
    public void destroyAd(String code) {
        AdHolder holder = findHolder(code);
        if (holder != null) {
            holder.destroy();
            removePanel(code);
        }
    }

    public void setCallback(BridgeListener callback) {
        this.callback = callback;
    }

    public void reportClose(AdHolder holder) {
        if (callback != null &&
                holder != null &&
                holder.info != null) {
            callback.onClose(buildEventJson(holder.info,StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * Builds a four-field JSON object from the ad id, a fixed value, the ad type and the event
     * type. With a null info or a failure, it returns a fixed fallback string instead.
     */
    private String buildEventJson(AdConfig info,String type) {
        if (info != null) {
            try {
                JSONObject obj = new JSONObject();
                obj.putOpt(StringDecoder.decode(new byte[]{}, ""),info.id);
                obj.putOpt(StringDecoder.decode(new byte[]{}, "") ,StringDecoder.decode(new byte[]{}, ""));
                obj.putOpt(StringDecoder.decode(new byte[]{}, ""),info.type);
                obj.putOpt(StringDecoder.decode(new byte[]{}, ""),type);
                return obj.toString();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return StringDecoder.decode(new byte[]{}, "");
    }


    /**
     * Returns null for an unknown code; HashMap accepts a null key, so a null code also gives null
     * without throwing.
     */
    private AdHolder findHolder(String code) {
        if (holders.containsKey(code)) {
            return holders.get(code);
        }
        return null;
    }

    /**
     * Only one panel is kept per id: a later show with the same code reuses the first panel, which
     * was built with the first Activity.
     */
    private void createPanel(Activity activity,String code) {
        AdHolder holder = findHolder(code);
        if (holder != null &&
                TextUtils.equals(holder.info.type, StringDecoder.decode(new byte[]{}, "")) &&
                !panels.containsKey(holder.info.id)) {
            H5AdController panel = new H5AdController(activity,holder.info);
            panels.put(holder.info.id,panel);
        }
    }

    private void removePanel(String code) {
        AdHolder holder = findHolder(code);
        if (holder != null &&
                TextUtils.equals(holder.info.type, StringDecoder.decode(new byte[]{}, ""))) {
            panels.remove(holder.info.id);
        }
    }

    /**
     * Passes all ten arguments unchanged to SdkFacade.logAd.
     */
    private void logAd(String eventName,String eventId,String adId,String adType,String placementId,double revenue,String creativeSize,String destination,String networkName,String reward) {
        SdkFacade.logAd(eventName, eventId, adId, adType, placementId, revenue, creativeSize, destination, networkName, reward);
    }
}
