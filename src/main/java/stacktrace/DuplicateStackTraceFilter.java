/*
 * Removes repeated runs of consecutive frames so that each run keeps at most maxRepeats copies.
 * filter returns the collapsed copy only when it is shorter, and otherwise the original array.
 */
package stacktrace;

import java.util.HashMap;
import java.util.Map;

public class DuplicateStackTraceFilter implements StackTraceFilter {

    private final int maxRepeats;

    /**
     * With the default, only the first copy of each run is kept.
     */
    public DuplicateStackTraceFilter() {
        this(1);
    }

    public DuplicateStackTraceFilter(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    /**
     * True when the run from oldIndex up to newIndex appears again starting at newIndex; false if
     * that second copy would run past the end of the stack.
     */
    static private boolean isRepeat(StackTraceElement[] stack, int oldIndex, int newIndex) {
        final int length = newIndex - oldIndex;
        if ((newIndex + length) > stack.length) {
            return false;
        }
        for (int i = 0; i < length; ++i) {
            if (!stack[oldIndex + i].equals(stack[newIndex + i])) {
                return false;
            }
        }
        return true;
    }

    // Collapses repeated runs of frames, keeping at most maxRepeats copies of each run.
    static private StackTraceElement[] collapseRepeats(StackTraceElement[] stack, int maxRepeats) {
        // Maps each frame to the index where it was last seen, which marks the start of a
        // candidate run ending just before the current index.
        Map<StackTraceElement, Integer> elementIndex = new HashMap<>();
        StackTraceElement[] filtered = new StackTraceElement[stack.length];
        // repeats counts the copies of the current run already kept, and any non-repeating frame
        // resets it to 1. A maxRepeats of 0 or less behaves like 1.
        int index = 0, count = 0, repeats = 1;
        int next;
        for (; index < stack.length; index = next + 1) {
            final StackTraceElement key = stack[index];
            final Integer curIndex = elementIndex.get(key);
            // Example with maxRepeats 1 on A B A B A B C: at index 2, A was last at 0 and A B
            // repeats, so both frames are skipped and the loop jumps to 4. There A, last seen at
            // 2, repeats again. C is then copied, giving A B C. With maxRepeats 2 the first repeat
            // is copied, giving A B A B C.
            if (curIndex != null && isRepeat(stack, curIndex, index)) {
                final int length = index - curIndex;
                if (repeats < maxRepeats) {
                    System.arraycopy(stack, index, filtered, count, length);
                    count += length;
                    repeats++;
                }
                // The loop adds one, so the next index is the frame right after the repeated run.
                next = index + (length - 1);
            } else {
                filtered[count] = stack[index];
                count++;
                next = index;
                repeats = 1;
            }
            // Stored for skipped runs too, so the next copy is compared against the run just seen.
            elementIndex.put(key, index);
        }
        // count never exceeds the index reached, so filtered was large enough; this copies out
        // only the kept frames.
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(filtered, 0, result, 0, result.length);
        return result;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stack) {
        StackTraceElement[] collapsed = collapseRepeats(stack, maxRepeats);
        // When nothing was removed, this returns the original array, not an equal copy.
        return collapsed.length < stack.length
                ? collapsed
                : stack;
    }
}
