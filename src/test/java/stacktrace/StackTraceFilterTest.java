/*
 * Checks the stack trace filters on synthetic stacks in which each letter is one frame's method
 * name, so equal letters are equal frames. It also checks that ThrowableInfo filters the trace of
 * each throwable down the cause chain.
 */
package stacktrace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StackTraceFilterTest {
    static StackTraceElement frame(String name) {
        return new StackTraceElement("C", name, "C.java", 1);
    }

    static StackTraceElement[] frames(String names) {
        StackTraceElement[] stack = new StackTraceElement[names.length()];
        for (int i = 0; i < stack.length; i++) stack[i] = frame(names.substring(i, i + 1));
        return stack;
    }

    @Test
    public void repeatedRunsCollapseElseHeadAndTailStay() {
        StackTraceFilter filter = new CompositeStackTraceFilter(10, new DuplicateStackTraceFilter());
        // Each repeat of the A B pair is dropped, leaving one.
        assertArrayEquals(frames("XABY"), filter.filter(frames("XABABABABABABABABABABY")));
        // 20 frames against a limit of 10 keep the first 5 and the last 5.
        assertArrayEquals(frames("abcdepqrst"), filter.filter(frames("abcdefghijklmnopqrst")));
        StackTraceElement[] shortStack = frames("abc");
        // A stack within the limit comes back as the same array, not a copy.
        assertSame(shortStack, filter.filter(shortStack));
        assertArrayEquals(frames("ABAB"), new DuplicateStackTraceFilter(2).filter(frames("ABABAB")));
    }

    @Test
    public void throwableInfoFiltersEachCause() {
        Exception cause = new IllegalStateException("inner");
        cause.setStackTrace(frames("abcdefgh"));
        Exception outer = new RuntimeException("outer", cause);
        ThrowableInfo info = new ThrowableInfo(outer, new TrimStackTraceFilter(3));
        assertEquals("outer", info.message);
        assertEquals(3, info.stackTrace.length);
        assertEquals(IllegalStateException.class.getName(), info.cause.className);
        // Trimming 8 frames to 3 keeps the first 2 and the last 1.
        assertArrayEquals(frames("abh"), info.cause.stackTrace);
        assertEquals(null, info.cause.cause);
    }
}
