/*
 * Contract through which session lifecycle, pause and resume, readiness and active-state signals
 * and named events with payloads reach an engine.
 */
package analytics2;

import app.events.Payload;

public interface EventListener {

    void startSession();

    void dispatch(String eventName, Payload payload, boolean isBlocking);

    void stopSession();

    void onPause();

    void onResume();

    void setActive(boolean active);

    void onReady();

}
