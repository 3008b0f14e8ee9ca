package analytics2;

import app.events.Payload;

// One queued analytics event; lastTime holds its message id (0 = none given yet).
class TrackingSession {
    private final String name;
    private final Payload callback;
    private final long createdTime = System.currentTimeMillis();
    private long lastTime = 0;

    TrackingSession(String name, Payload callback) {
        this.name = name;
        this.callback = callback;
    }

    String getName() {
        return name;
    }

    Payload getCallback() {
        return callback;
    }

    long getCreatedTime() {
        return createdTime;
    }

    long getLastTime() {
        return lastTime;
    }

    void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
