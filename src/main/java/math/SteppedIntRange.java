package math;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The ints from first towards last by step (step > 0 ascending, < 0 descending); last is the last one reached. */
public class SteppedIntRange implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public SteppedIntRange(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.step = step;
        boolean empty = step > 0 ? first > last : first < last;
        this.last = empty ? last : (int) (first + ((long) last - first) / step * step);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    public int size() {
        return isEmpty() ? 0 : (int) (((long) last - first) / step + 1);
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            int index;

            @Override
            public boolean hasNext() {
                return index < size();
            }

            @Override
            public Integer next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return first + step * index++;
            }
        };
    }

    @Override
    public String toString() {
        return first + (step > 0 ? ".." : " downTo ") + last + " step " + Math.abs(step);
    }
}
