/*
 * Callback with a single no-argument onReady notification.
 */
package app.listener;

public interface ReadyListener {

    void onReady();
}
