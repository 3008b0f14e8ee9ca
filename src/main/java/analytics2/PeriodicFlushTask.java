/*
 * Each run requests a flush and re-posts itself 30 seconds later.
 */
package analytics2;

class PeriodicFlushTask implements Runnable {

    final EventQueue queue;

    PeriodicFlushTask(EventQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        queue.requestFlush();
        queue.schedulePeriodic();
    }
}
