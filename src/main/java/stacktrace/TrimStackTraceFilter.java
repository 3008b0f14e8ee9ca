/*
 * Cuts an over-long stack to maxFrames by keeping frames from its start and end and dropping the
 * middle.
 */
package stacktrace;

public class TrimStackTraceFilter implements StackTraceFilter {

    private final int maxFrames;

    public TrimStackTraceFilter(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stack) {
        if (stack.length <= this.maxFrames) {
            return stack;
        }
        // The head gets the odd frame: maxFrames 5 on a 20-frame stack keeps frames 0 to 2 and 18
        // to 19. A maxFrames of 0 yields an empty array, and a negative value throws
        // NegativeArraySizeException.
        int secondPartCount = maxFrames / 2, firstPartCount = maxFrames - secondPartCount;
        StackTraceElement[] filtered = new StackTraceElement[this.maxFrames];
        System.arraycopy(stack, 0, filtered, 0, firstPartCount);
        System.arraycopy(stack, stack.length - secondPartCount, filtered, firstPartCount, secondPartCount);
        return filtered;
    }
}
