/*
 * Callback receiving the close code and reason when the connection ends.
 */
package pomelo;

public interface DisconnectListener {

	void onDisconnect(int code, String reason);
}
