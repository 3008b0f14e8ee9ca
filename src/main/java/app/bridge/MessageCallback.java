/*
 * Callback with a single onMessage method receiving one string payload.
 */
package app.bridge;

public interface MessageCallback {

    void onMessage(String data);
}
