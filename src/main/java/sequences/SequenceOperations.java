/*
 * Static forwarders to kotlin.sequences.SequencesKt that add no logic beyond filling in
 * joinToString's defaults; the protected constructor keeps instances to subclasses and the
 * package.
 */
package sequences;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Sequence operations, over Kotlin's; SequencesKt forwards to these. */
public class SequenceOperations {
    protected SequenceOperations() {}

    /**
     * toHashSet, toList, count and first iterate the sequence now; map and asIterable return lazy
     * views that iterate only when used.
     */
    public static <T> HashSet<T> toHashSet(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.toHashSet(sequence);
    }

    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.toList(sequence);
    }

    public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.asIterable(sequence);
    }

    public static <T> int count(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.count(sequence);
    }

    public static <T, R> Sequence<R> map(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return kotlin.sequences.SequencesKt.map(sequence, transform);
    }

    /**
     * Throws NoSuchElementException on an empty sequence.
     */
    public static <T> T first(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.first(sequence);
    }

    /**
     * joinToString with Kotlin's defaults for the arguments whose bit is set in mask: separator (1) ", ",
     * prefix (2) and postfix (4) "", limit (8) -1 (no limit), truncated (16) "...", transform (32) none.
     */
    @SuppressWarnings("unchecked")
    public static String joinToString$default(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
        // Each set bit replaces the passed argument with its default, and marker is never read:
        // mask 63 ignores every passed argument and joins 1 and 2 as "1, 2".
        return kotlin.sequences.SequencesKt.joinToString(sequence,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }
}
