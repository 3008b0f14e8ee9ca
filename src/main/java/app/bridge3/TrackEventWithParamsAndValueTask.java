/*
 * Runnable that logs an event name, a map of values and an integer revenue through the
 * four-argument EventTracker.logEvent, using the AppState context.
 */
package app.bridge3;

import com.appsflyer.AppState;

import java.util.Map;

import app.common.EventTracker;

class TrackEventWithParamsAndValueTask implements Runnable {

    final String eventName;
    /**
     * Raw Map type, so key and value types are not checked at compile time.
     */
    final Map eventValues;
    final int eventRevenue;

    TrackEventWithParamsAndValueTask(String eventName, Map eventValues, int eventRevenue) {
        this.eventName = eventName;
        this.eventValues = eventValues;
        this.eventRevenue = eventRevenue;
    }

    @Override
    public void run() {
        EventTracker.logEvent(AppState.getContext(), eventName, eventValues, eventRevenue);
    }
}
