/*
 * Static pass-throughs to the Adjust SDK that hold no state. Events are built fresh on each call,
 * and trackRevenue attaches the amount, currency and order id to a single event. onPause and
 * onResume are meant to be driven from the Activity lifecycle for Adjust's session tracking.
 */
package com.appsflyer;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;

// The app's attribution wrapper: events and purchase revenue go to the attribution agent, with its
// session's pause/resume; the attribution it has received is read back ("" while none has arrived).
public class AttributionTracker {

    public static void trackEvent(String eventName) {
        Adjust.trackEvent(new AdjustEvent(eventName));
    }

    public static void trackRevenue(String eventName, double revenue, String currency, String orderId) {
        AdjustEvent event = new AdjustEvent(eventName);
        event.setRevenue(revenue, currency);
        event.setOrderId(orderId);
        Adjust.trackEvent(event);
    }

    public static void onPause() {
        Adjust.onPause();
    }

    public static void onResume() {
        Adjust.onResume();
    }

    public static String getAttribution() {
        AdjustAttribution attribution = Adjust.getAttribution();
        return attribution == null ? "" : attribution.toString();
    }

    public static String getRdType() {
        AdjustAttribution attribution = Adjust.getAttribution();
        // Only the network field. Empty when either the attribution or its network is missing.
        return attribution == null || attribution.network == null ? "" : attribution.network;
    }
}
