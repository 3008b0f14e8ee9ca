/*
 * Orders attempts by their summed history weight, largest first, for buildAttempts. Equal weights
 * compare as 0, and because Collections.sort is stable, such attempts keep their URL order.
 */
package waterfall;

import java.util.Comparator;

class WeightComparator implements Comparator {
    final WaterfallRequest owner;

    WeightComparator(WaterfallRequest owner) {
        this.owner = owner;
    }

    public int compareByWeight(WaterfallRequest.Attempt attempt1, WaterfallRequest.Attempt attempt2) {
        // Example: weights 7 and 3 give a diff of 4 and a result of -1, which puts 7 first.
        int diff = attempt1.weight - attempt2.weight;
        if (diff > 0) return -1;
        if (diff < 0) return +1;
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByWeight((WaterfallRequest.Attempt) o1, (WaterfallRequest.Attempt) o2);
    }//method
}//class
