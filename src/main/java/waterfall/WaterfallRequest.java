/*
 * Base class for a connection race over the manager's URLs. buildAttempts makes one Attempt per
 * URL, holding its summed historical weight and a new history entry. It sorts them heaviest first
 * and stores them; subclasses then create the HttpCalls and listeners. checkAllFailed tells the
 * manager when every attempt has ended as failed or canceled.
 */
package waterfall;

import net.jalvovia.selection.HttpCall;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class WaterfallRequest {
    protected final WaterfallManager manager;

    protected boolean finished = false;
    protected Attempt[] attempts;
    Attempt winner;

    //-------------------------------------------------------------------------
    WaterfallRequest(WaterfallManager manager) {
        this.manager = manager;
    }

    protected void checkAllFailed() {
        int count = 0;
        for (int i = 0; i < this.attempts.length; i++) {
            Attempt attempt = this.attempts[i];
            if (attempt == null) {
                continue;
            }
            if (attempt.request == null) {
                continue;
            }
            if (attempt.request.state() == HttpCall.State.FAILED || 
			attempt.request.state() == HttpCall.State.CANCELED) {
                count++;
            }
        }
        // Null slots and attempts without a call are skipped, so they count against reaching the
        // total. For example, with two of three calls failed and one not yet created, count is 2
        // and nothing is reported.
        if (count == this.attempts.length) {
            this.manager.onAttemptFailed(this);
        }
    }//method

    /**
     * index is the attempt's position when started sequentially. order is its 1-based finishing
     * rank in a parallel race, or 0 if it never opened.
     */
    class Attempt {
        HttpCall request;
        String url;
        public int weight;
        public WaterfallManager.WeightEntry entry;
        public int index;
        public int order;
    }//class

    abstract String getName();

    public void buildAttempts() {
        String[] urlList = this.manager.urls;
        List<Attempt> list = new ArrayList<>();

        for (String url : urlList) {
            Attempt attempt = new Attempt();
            attempt.url = url;
            attempt.weight = this.manager.getTotalWeight(url);
            attempt.entry = this.manager.addEntry(url);
            list.add(attempt);
        }//for

        // Sort by weight (descending)
        Collections.sort(list, new WeightComparator(this));

        // The array length equals the URL count, so toArray fills it in sorted order.
        this.attempts = new Attempt[urlList.length];
        list.toArray(this.attempts);
    }//method
}//class
