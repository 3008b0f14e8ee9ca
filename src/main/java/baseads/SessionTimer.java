/*
 * getElapsed passes ServerClock's getServerTime through unchanged, so its value is whatever that
 * clock reports, not a span worked out here.
 */
package baseads;

import app.billing.ServerClock;

// The game's clock: the server time in milliseconds, as last synced with the game server. Serves both SDK stacks.
public class SessionTimer {
    private static final SessionTimer instance = new SessionTimer();

    public static SessionTimer getInstance() {
        return instance;
    }

    public long getElapsed() {
        return ServerClock.getInstance().getServerTime();
    }
}
