/*
 * Checks the sequence helpers from Java on the numbers 1 to 5, generated until the step returns
 * null, with each sequence reused for several operations.
 */
package sequences;

import static org.junit.Assert.assertEquals;

import java.util.List;

import kotlin.sequences.Sequence;

import org.junit.Test;

public class SequencesKtTest {
    @Test
    public void mapsCountsAndJoins() throws Exception {
        Sequence<Integer> numbers = SequencesKt.generateSequence(1, x -> x < 5 ? x + 1 : null);
        assertEquals(5, SequencesKt.count(numbers));
        Sequence<Integer> doubled = SequencesKt.map(numbers, x -> x * 2);
        assertEquals(List.of(2, 4, 6, 8, 10), SequencesKt.toList(doubled));
        // Mask 63 leaves all six optional arguments at their defaults, so the passed nulls and 0
        // are ignored. Mask 16 defaults only the truncation mark, so the next line uses '-', '<',
        // '>', limit 2 and '...'.
        assertEquals("2, 4, 6, 8, 10", SequencesKt.joinToString$default(doubled, null, null, null, 0, null, null, 63, null));
        assertEquals("<2-4-...>", SequencesKt.joinToString$default(doubled, "-", "<", ">", 2, null, null, 16, null));
        assertEquals(2, (int) SequencesKt.first(doubled));
    }
}
