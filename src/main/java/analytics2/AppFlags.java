/*
 * A flag shared across the whole analytics package.
 */
package analytics2;

// Debug switch of the analytics payloads (SdkFacade.setDebug).
public class AppFlags {
    public static boolean debugFlag = false;
}
