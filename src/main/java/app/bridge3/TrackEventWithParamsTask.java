/*
 * Runnable that logs an event name and a raw Map of values through EventTracker.logEvent with the
 * AppState context.
 */
package app.bridge3;

import com.appsflyer.AppState;

import java.util.Map;

import app.common.EventTracker;

class TrackEventWithParamsTask implements Runnable {

    final String eventName;
    final Map eventValues;

    TrackEventWithParamsTask(String eventName, Map eventValues) {
        this.eventName = eventName;
        this.eventValues = eventValues;
    }

    @Override
    public void run() {
        EventTracker.logEvent(AppState.getContext(), eventName, eventValues);
    }
}
