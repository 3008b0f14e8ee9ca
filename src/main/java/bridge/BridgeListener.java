/*
 * Receives ad open, close, error and reward events as strings.
 */
package bridge;

public interface BridgeListener {
    void onOpen(String params);
    void onClose(String params);
    void onError(String params);
    void onReward(String params);
}
