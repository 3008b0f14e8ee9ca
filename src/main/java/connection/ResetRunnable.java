/*
 * Ends a pause set by ReconnectManager.pause. It clears pauseSeconds first, since tryConnect does
 * nothing while paused, then resets the backoff and connects.
 */
package connection;

class ResetRunnable implements Runnable {

    final ReconnectManager manager;

    ResetRunnable(ReconnectManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.pauseSeconds = 0;
        this.manager.reset();
        this.manager.tryConnect();
    }
}
