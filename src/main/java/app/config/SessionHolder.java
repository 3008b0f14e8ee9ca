/*
 * Singleton holding a long expiry that starts at 0; only a getter is offered here.
 */
package app.config;

// The game session's expiry time, tagged onto purchases as their channel (0 while none is known).
public class SessionHolder {
    private static final SessionHolder instance = new SessionHolder();
    private long expiry;

    public static SessionHolder getInstance() {
        return instance;
    }

    public long getExpiry() {
        return expiry;
    }
}
