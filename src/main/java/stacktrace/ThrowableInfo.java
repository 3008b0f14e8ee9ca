/*
 * Snapshot of a throwable's localized message, class name and filtered stack trace, with its cause
 * chain captured recursively through the same filter.
 */
package stacktrace;

public class ThrowableInfo {
    public final String message;
    public final String className;
    public final StackTraceElement stackTrace[];
    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable throwable, StackTraceFilter filter) {
        // Null when the throwable has no message.
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = filter.filter(throwable.getStackTrace());
        final Throwable cause = throwable.getCause();
        // A null cause ends the chain; each cause below gets its own filtered trace.
        this.cause = cause != null ? new ThrowableInfo(cause, filter) : null;
    }
}
