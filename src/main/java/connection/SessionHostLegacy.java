/*
 * A lazily created singleton that subscribes itself to the bus for CONNECTED, CONNECTION_CLOSED
 * and CONNECTION_FAILED. Any event other than CONNECTED drops the state to DISCONNECTED. CONNECTED
 * sets CONNECTED, resets the ad-id search, starts AdIdThread and posts a RetryTask to the main
 * Handler. The package-private stopRetry removes the pending retry and moves CONNECTED on to
 * READY.
 */
package connection;

import com.appsflyer.AppState;

import events.EventBus;
import events.EventListener;
import events.EventType;

// The game-server session: follows the connection's events, posts each state change (STATE_CHANGED, heard
// by the reconnect logic and billing), and once connected waits for the advertising id.
public class SessionHostLegacy implements EventListener {
    public enum State { DISCONNECTED, CONNECTING, CONNECTED, READY }

    private static SessionHostLegacy instance;
    private State state = State.DISCONNECTED;
    private String uid;
    /**
     * Volatile because it is reset here and shared with the AdIdThread started in onEvent, which
     * runs on another thread.
     */
    volatile boolean adIdFound;
    int retryCounter;
    Runnable retryRunnable;

    public static SessionHostLegacy getInstance() {
        // Created on first use. The constructor's subscriptions happen then, so no event is heard
        // before the first getInstance.
        if (instance == null) {
            instance = new SessionHostLegacy();
        }
        return instance;
    }

    private SessionHostLegacy() {
        EventBus.getInstance().subscribe(this, EventType.CONNECTED);
        EventBus.getInstance().subscribe(this, EventType.CONNECTION_CLOSED);
        EventBus.getInstance().subscribe(this, EventType.CONNECTION_FAILED);
    }

    private void setState(State state) {
        this.state = state;
        // Every change is posted, even a repeat of the same state.
        EventBus.getInstance().post(EventType.STATE_CHANGED, state);
    }

    public State getState() {
        return state;
    }

    public void connect() {
        setState(State.CONNECTING);
        ConnectionManager.getInstance().connect();
    }

    public boolean isConnected() {
        return state == State.CONNECTED || state == State.READY;
    }

    public boolean isActive() {
        return isConnected();
    }

    public boolean needsReconnect() {
        return state == State.DISCONNECTED;
    }

    void setUid(String uid) {
        this.uid = uid;
    }

    // The advertising id is settled (found, or given up on): the session is ready.
    void stopRetry() {
        AppState.getHandler().removeCallbacks(retryRunnable);
        // Only CONNECTED moves on. If the connection dropped meanwhile, the state stays
        // DISCONNECTED and only the pending retry is removed.
        if (state == State.CONNECTED) {
            setState(State.READY);
        }
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        // Every subscribed event except CONNECTED means the link is gone, so closed and failed are
        // handled alike.
        if (eventType != EventType.CONNECTED) {
            setState(State.DISCONNECTED);
            return;
        }
        setState(State.CONNECTED);
        // Reset before the thread and the retry start, so each connection begins its search fresh.
        adIdFound = false;
        retryCounter = 0;
        retryRunnable = new RetryTask(this);
        new AdIdThread(this, AppState.getContext()).start();
        // Each CONNECTED makes a new RetryTask. The field then points at the new one, and that is
        // the one stopRetry removes.
        AppState.getHandler().post(retryRunnable);
    }
}
