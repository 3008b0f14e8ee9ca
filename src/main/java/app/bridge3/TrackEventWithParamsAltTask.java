/*
 * Runnable that logs an event name with its values held as one string, not a map, through
 * EventTracker.logEvent using the AppState context.
 */
package app.bridge3;

import com.appsflyer.AppState;

import java.util.Map;

import app.common.EventTracker;

class TrackEventWithParamsAltTask implements Runnable {

    final String eventName;
    final String eventValues;

    TrackEventWithParamsAltTask(String eventName, String eventValues) {
        this.eventName = eventName;
        this.eventValues = eventValues;
    }

    @Override
    public void run() {
        EventTracker.logEvent(AppState.getContext(), eventName, eventValues);
    }
}
