package math;

import java.util.NoSuchElementException;

import random.RandomSource;

/** Int and long clamps and ranges; MathUtil forwards to these. */
public class RangeFunctions {
    protected RangeFunctions() {}

    public static int coerceAtLeast(int value, int minimumValue) {
        return Math.max(value, minimumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return Math.min(value, maximumValue);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return (int) coerceIn((long) value, minimumValue, maximumValue);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum "
                    + maximumValue + " is less than minimum " + minimumValue + ".");
        }
        return value < minimumValue ? minimumValue : Math.min(value, maximumValue);
    }

    /** The value clamped into the range. */
    public static long sumOf(long value, ClosedInterval<Long> range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
        }
        return coerceIn(value, range.start, range.endInclusive);
    }

    /** A random element of the interval. */
    public static int sumOf(IntInterval interval, RandomSource random) {
        if (interval.isEmpty()) {
            throw new NoSuchElementException("Cannot get random in empty range: " + interval);
        }
        return interval.first + interval.step * random.nextInt(0, interval.size());
    }

    public static SteppedIntRange rangeTo(int from, int to) {
        return new SteppedIntRange(from, to, 1);
    }

    public static IntInterval downTo(int from, int to) {
        return new IntInterval(from, to, -1);
    }

    /** The same range in the same direction, by the given positive step. */
    public static SteppedIntRange step(SteppedIntRange range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return new SteppedIntRange(range.first, range.last, range.step > 0 ? step : -step);
    }
}
