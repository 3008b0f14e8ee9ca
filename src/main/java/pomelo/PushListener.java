/*
 * Receives the decoded text body of each push frame the client passes on.
 */
package pomelo;

public interface PushListener {
	void onPush(String string);
}
