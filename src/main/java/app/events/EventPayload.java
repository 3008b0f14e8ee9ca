/*
 * Holds one ad-related event, mostly strings plus a numeric amount, and flattens it into one
 * JSONObject with an entry per field, keyed by StringDecoder.decode results. Three constructors
 * fill growing sets of fields; anything skipped stays null, or false for vpnActive. VPN state is
 * measured at construction and written at serialization, each step gated separately by
 * AppFlags.debugFlag.
 */
package app.events;

import analytics2.AppFlags;
import analytics2.AppUtils;

import org.json.JSONObject;

import strings.StringDecoder;

public class EventPayload extends Payload {
    String adUnit;
    String adType;
    String id;
    String name;
    String currency;
    /**
     * JSONObject.put rejects a NaN or infinite double with a JSONException, which the catch in
     * toJson turns into an object missing every field after this one.
     */
    double amount;
    String region;
    String segment;
    String adId;
    String extMessage;
    String adGroup;
    String adGroupId;
    /**
     * Stays false when the short constructor was used or debugFlag was off at construction.
     */
    boolean vpnActive;

    public EventPayload(String adUnit, String adType, String id, String name, String currency, double amount) {
        this.adUnit = adUnit;
        this.adType = adType;
        this.id = id;
        this.name = name;
        this.currency = currency;
        this.amount = amount;
    }

    @Override
    public JSONObject toJson() {
        JSONObject j = new JSONObject();
        try {
            // Putting a null value removes the key instead of storing it, so optional fields a
            // constructor left unset are simply absent from the output.
            j.put(StringDecoder.decode(new byte[]{}, ""), adUnit);
            j.put(StringDecoder.decode(new byte[]{}, ""), adType);
            j.put(StringDecoder.decode(new byte[]{}, ""), id);
            j.put(StringDecoder.decode(new byte[]{}, ""), name);
            j.put(StringDecoder.decode(new byte[]{}, ""), currency);
            j.put(StringDecoder.decode(new byte[]{}, ""), amount);
            j.put(StringDecoder.decode(new byte[]{}, ""), region);
            j.put(StringDecoder.decode(new byte[]{}, ""), segment);
            j.put(StringDecoder.decode(new byte[]{}, ""), adId);
            j.put(StringDecoder.decode(new byte[]{}, ""), extMessage);
            j.put(StringDecoder.decode(new byte[]{}, ""), adGroup);
            j.put(StringDecoder.decode(new byte[]{}, ""), adGroupId);
            // debugFlag is read again here, so if it turned on after construction the entry is
            // written with the default false.
            if (AppFlags.debugFlag) j.put(StringDecoder.decode(new byte[]{}, ""), vpnActive);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return j;
    }

    public EventPayload(String adUnit, String adType, String id, String name, String currency, double amount,
                        String region, String segment, String adId, String extMessage) {
        this.adUnit = adUnit;
        this.adType = adType;
        this.id = id;
        this.name = name;
        this.currency = currency;
        this.amount = amount;

        this.region = region;
        this.segment = segment;
        this.adId = adId;
        this.extMessage = extMessage;
        // The VPN probe runs once, here, so the value reflects construction time rather than
        // toJson time.
        if (AppFlags.debugFlag) vpnActive = AppUtils.isVpnActive();
    }

    public  EventPayload(String adUnit, String adType, String id, String name, String currency, double amount,
                         String region, String segment, String adId, String extMessage, String adGroup, String adGroupId) {
        this.adUnit = adUnit;
        this.adType = adType;
        this.id = id;
        this.name = name;
        this.currency = currency;
        this.amount = amount;

        this.region = region;
        this.segment = segment;
        this.adId = adId;
        this.extMessage = extMessage;
        this.adGroup = adGroup;
        this.adGroupId = adGroupId;
        if (AppFlags.debugFlag) vpnActive = AppUtils.isVpnActive();
    }
}
