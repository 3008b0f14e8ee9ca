/*
 * Checks, from Java, MathUtil's helpers for clamping, building progressions and picking a random
 * element, all of which work with Kotlin range types. Clamping to a range whose minimum is above
 * its maximum throws IllegalArgumentException, and so does a step of zero. Picking from an empty
 * range throws NoSuchElementException.
 */
package math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.LongRange;

public class MathUtilTest {
    /**
     * Collects a progression's values in iteration order; an empty progression gives an empty
     * list.
     */
    static List<Integer> list(IntProgression range) {
        List<Integer> values = new ArrayList<>();
        range.forEach(values::add);
        return values;
    }

    @Test
    public void clampsAndRefusesAnEmptyRange() {
        assertEquals(10, MathUtil.coerceIn(15, 0, 10));
        assertEquals(0L, MathUtil.coerceIn(-5L, 0L, 10L));
        assertEquals(3, MathUtil.coerceAtLeast(1, 3));
        assertEquals(1, MathUtil.coerceAtMost(1, 3));
        assertEquals(7L, MathUtil.coerceIn(9L, new LongRange(2L, 7L)));
        assertThrows(IllegalArgumentException.class, () -> MathUtil.coerceIn(1, 5, 4));
        assertThrows(IllegalArgumentException.class, () -> MathUtil.coerceIn(1L, new LongRange(5L, 4L)));
    }

    @Test
    public void stepsBothWays() {
        assertEquals(List.of(1, 4, 7, 10), list(MathUtil.step(MathUtil.rangeTo(1, 10), 3)));
        // The last element is 7 rather than 9, because stepping by 3 from 1 gives 1, 4, 7, and the
        // next value, 10, is past 9.
        assertEquals(7, MathUtil.step(MathUtil.rangeTo(1, 9), 3).getLast());
        assertEquals(List.of(5, 3, 1), list(MathUtil.step(MathUtil.downTo(5, 1), 2)));
        // A rangeTo whose start is above its end is empty rather than counting down; counting down
        // needs downTo.
        assertEquals(List.of(), list(MathUtil.rangeTo(3, 1)));
        assertThrows(IllegalArgumentException.class, () -> MathUtil.step(MathUtil.rangeTo(1, 9), 0));
    }

    @Test
    public void picksARandomElement() {
        // The fixed seed of 7 makes the 20 draws repeatable, and each draw must land within 1..3.
        Random random = RandomKt.Random(7);
        for (int i = 0; i < 20; i++) {
            int value = MathUtil.random(MathUtil.rangeTo(1, 3), random);
            assertTrue(value >= 1 && value <= 3);
        }
        assertThrows(NoSuchElementException.class, () -> MathUtil.random(MathUtil.rangeTo(3, 1), random));
    }
}
