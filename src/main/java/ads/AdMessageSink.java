/*
 * Receives error messages as plain strings; AdSdk.getSignal takes one as its argument.
 */
package ads;

public interface AdMessageSink {
    void reportError(final String errorMessage);
}
