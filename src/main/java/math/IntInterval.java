package math;

/** A run of consecutive ints, ascending (step 1) or descending (step -1). */
public class IntInterval extends SteppedIntRange {
    public IntInterval(int first, int last, int step) {
        super(first, last, step);
        if (Math.abs(step) != 1) {
            throw new IllegalArgumentException("Step must be 1 or -1, was: " + step);
        }
    }
}
