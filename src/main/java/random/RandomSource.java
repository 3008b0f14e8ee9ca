package random;

import java.util.Random;

/** Random ints in a half-open range. */
public class RandomSource extends Random {
    public RandomSource() {}

    public RandomSource(long seed) {
        super(seed);
    }

    /** A random int from from (included) to until (excluded). */
    @Override
    public int nextInt(int from, int until) {
        if (from >= until) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
        return (int) (from + Math.floorMod(nextLong(), (long) until - from));
    }
}
