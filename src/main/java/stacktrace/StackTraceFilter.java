/*
 * Maps a stack trace to a possibly shorter one; all three filters shown return the input array
 * itself when no change is needed.
 */
package stacktrace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stack);
}
