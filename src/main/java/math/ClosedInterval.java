package math;

/** The values from start to endInclusive; empty when start is above endInclusive. */
public class ClosedInterval<T extends Comparable<? super T>> {
    public final T start;
    public final T endInclusive;

    public ClosedInterval(T start, T endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean isEmpty() {
        return start.compareTo(endInclusive) > 0;
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }
}
