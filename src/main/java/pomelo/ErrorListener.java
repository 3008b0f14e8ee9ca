/*
 * Callback receiving the error text that PomeloClient.onError passes on.
 */
package pomelo;

public interface ErrorListener {
    void onError(String errorMsg);
}
