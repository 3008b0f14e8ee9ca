/*
 * Shortens stack traces longer than maxFrames by trying a list of other filters in turn. If none
 * gets the stack short enough, the last result is cut to its head and tail by a
 * TrimStackTraceFilter of the same size.
 */
package stacktrace;

public class CompositeStackTraceFilter implements StackTraceFilter {

    private final int maxFrames;
    private final StackTraceFilter[] filters;
    private final TrimStackTraceFilter trimmer;

    public CompositeStackTraceFilter(int maxFrames, StackTraceFilter... filters) {
        this.maxFrames = maxFrames;
        this.filters = filters;
        this.trimmer = new TrimStackTraceFilter(maxFrames);
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stack) {
        if (stack.length <= this.maxFrames) {
            return stack;
        }

        // Each filter is tried on the original stack until a result fits; otherwise the result is trimmed.
        StackTraceElement[] filtered = stack;
        // The kept result is the last filter tried, not the shortest: with maxFrames 10 and a
        // 30-frame stack, results of 14 then 25 frames leave 25, which the trimmer cuts to 10.
        // With no filters, the trimmer works on the original stack.
        for (StackTraceFilter f : this.filters) {
            if (filtered.length <= this.maxFrames) {
                break;
            }
            filtered = f.filter(stack);
        }
        if (filtered.length > this.maxFrames) {
            filtered = this.trimmer.filter(filtered);
        }
        return filtered;
    }
}
