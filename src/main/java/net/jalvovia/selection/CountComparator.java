/*
 * Comparator over Attempt objects that orders them from highest to lowest score.
 */
package net.jalvovia.selection;

import java.util.Comparator;

class CountComparator implements Comparator {
    final SelectionTask task;

    CountComparator(SelectionTask selectionTask) {
        this.task = selectionTask;
    }

    // Orders attempts by descending score.
    public int compareScore(SelectionTask.Attempt attempt, SelectionTask.Attempt attempt2) {
        // Example: scores 5 and 3 give 2, so the result is -1 and the score-5 attempt sorts first.
        // Equal scores give 0.
        int i = attempt.score - attempt2.score;
        if (i > 0) {
            return -1;
        }
        return i < 0 ? 1 : 0;
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareScore((SelectionTask.Attempt) o, (SelectionTask.Attempt) o1);
    }
}
