package math;

import nullness.NonNull2;

import kotlin.SinceKotlin;

import random.RandomSource;

/** Static entry points that forward to {@link RangeFunctions}. */
public final class MathUtil extends RangeFunctions {
    private MathUtil() {}

    public static int coerceAtLeast(int receiver, int minimumValue) {
        return RangeFunctions.coerceAtLeast(receiver, minimumValue);
    }

    @NonNull2
    public static SteppedIntRange rangeTo(int receiver, int to) {
        return RangeFunctions.rangeTo(receiver, to);
    }

    @NonNull2
    public static IntInterval downTo(int receiver, int to) {
        return RangeFunctions.downTo(receiver, to);
    }

    @SinceKotlin(version = "1.3")
    public static int sumOf(@NonNull2 IntInterval receiver, @NonNull2 RandomSource selector) {
        return RangeFunctions.sumOf(receiver, selector);
    }

    public static long sumOf(long receiver, @NonNull2 ClosedInterval<Long> selector) {
        return RangeFunctions.sumOf(receiver, selector);
    }

    @NonNull2
    public static SteppedIntRange step(@NonNull2 SteppedIntRange receiver, int step) {
        return RangeFunctions.step(receiver, step);
    }

    public static long coerceIn(long receiver, long minimumValue, long maximumValue) {
        return RangeFunctions.coerceIn(receiver, minimumValue, maximumValue);
    }

    public static int coerceIn(int receiver, int minimumValue, int maximumValue) {
        return RangeFunctions.coerceIn(receiver, minimumValue, maximumValue);
    }

    public static int coerceAtMost(int receiver, int maximumValue) {
        return RangeFunctions.coerceAtMost(receiver, maximumValue);
    }
}
