/*
 * Shared base for host selection tasks. It builds one attempt per host, ordered by past weight,
 * and reports failure to the selector once every attempt's call has failed or been canceled.
 */
package net.jalvovia.selection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SelectionTask {
    protected final HostSelector selector;
    Attempt winner;
    protected Attempt[] attempts;
    protected boolean finished = false;

    SelectionTask(HostSelector hostSelector) {
        this.selector = hostSelector;
    }

    /**
     * Counts attempts whose call is FAILED or CANCELED. Null slots and null calls never count, so
     * failure needs every slot filled and dead.
     */
    protected void failIfExhausted() {
        int i = 0;
        for (int i2 = 0; i2 < this.attempts.length; i2++) {
            Attempt attempt = this.attempts[i2];
            if (!(attempt == null || attempt.call == null || (attempt.call.state() != HttpCall.State.FAILED && attempt.call.state() != HttpCall.State.CANCELED))) {
                i++;
            }
        }
        if (i == this.attempts.length) {
            this.selector.onTaskFailure(this);
        }
    }

    public void prepareAttempts() {
        String[] strArr = this.selector.hosts;
        List arrayList = new ArrayList(strArr.length);
        for (String str : strArr) {
            Attempt attempt = new Attempt();
            attempt.url = str;
            // The score comes from the history before this run's entry is added, so any trimming
            // by addWeightEntry does not change it.
            attempt.score = this.selector.getTotalWeight(str);
            attempt.weightEntry = this.selector.addWeightEntry(str);
            arrayList.add(attempt);
        }
        Collections.sort(arrayList, new CountComparator(this));
        this.attempts = new Attempt[strArr.length];
        arrayList.toArray(this.attempts);
    }

    abstract String getName();

    class Attempt {
        public int score;
        public int failures;
        public HostSelector.HostWeight weightEntry;
        HttpCall call;
        /**
         * Finish rank set when the attempt opens; 0 means it never opened.
         */
        public int order;
        String url;
    }
}
