/*
 * Java-callable helpers over Kotlin ranges. They clamp ints and longs to bounds, build ascending
 * and descending integer progressions, change a progression's step and pick a random element from
 * a range. All of them delegate to RangesKt except rangeTo, which constructs an IntRange.
 */
package math;

import org.jetbrains.annotations.NotNull;

import kotlin.SinceKotlin;

import kotlin.random.Random;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Static entry points that forward to Kotlin's {@link RangesKt}. */
public final class MathUtil {
    private MathUtil() {}

    /**
     * coerceAtLeast(3, 5) returns 5, and coerceAtLeast(7, 5) returns 7.
     */
    public static int coerceAtLeast(int receiver, int minimumValue) {
        return RangesKt.coerceAtLeast(receiver, minimumValue);
    }

    @NotNull
    public static IntRange rangeTo(int receiver, int to) {
        // Both ends are inclusive: rangeTo(1, 3) covers 1, 2, 3, while rangeTo(3, 1) is empty.
        return new IntRange(receiver, to);
    }

    @NotNull
    public static IntProgression downTo(int receiver, int to) {
        // downTo(5, 2) yields 5, 4, 3, 2.
        return RangesKt.downTo(receiver, to);
    }

    @SinceKotlin(version = "1.3")
    public static int random(@NotNull IntRange receiver, @NotNull Random random) {
        // Kotlin throws NoSuchElementException when the range is empty.
        return RangesKt.random(receiver, random);
    }

    public static long coerceIn(long receiver, @NotNull ClosedRange<Long> range) {
        return RangesKt.coerceIn(receiver, range);
    }

    @NotNull
    public static IntProgression step(@NotNull IntProgression receiver, int step) {
        // The step must be positive and direction is kept, so 5 downTo 1 with step 2 gives 5, 3,
        // 1.
        return RangesKt.step(receiver, step);
    }

    public static long coerceIn(long receiver, long minimumValue, long maximumValue) {
        // coerceIn(15, 0, 10) returns 10. A minimum above the maximum throws
        // IllegalArgumentException.
        return RangesKt.coerceIn(receiver, minimumValue, maximumValue);
    }

    public static int coerceIn(int receiver, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(receiver, minimumValue, maximumValue);
    }

    public static int coerceAtMost(int receiver, int maximumValue) {
        return RangesKt.coerceAtMost(receiver, maximumValue);
    }
}
