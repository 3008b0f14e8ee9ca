/*
 * Posted on the main-looper Handler so that a scheduled retry calls ReconnectManager.tryConnect.
 */
package connection;

class ConnectRunnable implements Runnable {

    final ReconnectManager manager;

    ConnectRunnable(ReconnectManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.tryConnect();
    }
}
