/*
 * The lock guards only count and callback; the callback itself always runs after the lock is
 * released.
 */
package app.dispatch;

/**
 * Counts running tasks: enter adds one, leave takes one away. The runnable given to notify runs once,
 * when the count is back to zero, or at once if nothing is running.
 */
public class DispatchGroup {
    private int count;
    private Runnable callback;

    public synchronized void enter() {
        count++;
    }

    public void leave() {
        Runnable done;
        synchronized (this) {
            count--;
            done = takeIfDone();
        }
        if (done != null) {
            // Runs outside the lock, so the callback may call enter or notify again without
            // holding up other threads.
            done.run();
        }
    }

    public void notify(Runnable runnable) {
        Runnable done;
        synchronized (this) {
            callback = runnable;
            done = takeIfDone();
        }
        if (done != null) {
            done.run();
        }
    }

    private Runnable takeIfDone() {
        // Clearing callback makes it fire once. A notify made before it fires replaces it. Leaving
        // more often than entering still fires it, because a count of 0 or less counts as done.
        if (count > 0 || callback == null) {
            return null;
        }
        Runnable done = callback;
        callback = null;
        return done;
    }
}
