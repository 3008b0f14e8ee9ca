/*
 * Argument-free callback invoked when the client handles a kick frame.
 */
package pomelo;

public interface KickListener {

	void onKick();
}
