/*
 * Trims the journal to size, then rebuilds it when required, all under the cache lock. Each
 * failure sets a flag rather than throwing.
 */
package journal;

import okio.Okio;

import java.io.IOException;

class TrimTask implements Runnable {
    final DiskJournal cache;

    TrimTask(DiskJournal cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        synchronized (cache) {
            // Does nothing before initialization or after close.
            if (!cache.initialized | cache.closed) {
                return;
            }

            try {
                cache.trimToSize();
            } catch (IOException e) {
                cache.mostRecentTrimFailed = true;
            }

            try {
                if (cache.journalRebuildRequired()) {
                    cache.rebuildJournal();
                    // A successful rebuild clears the redundant operation count.
                    cache.redundantOpCount = 0;
                }
            } catch (IOException e) {
                cache.mostRecentRebuildFailed = true;
                // After a failed rebuild, later journal writes are discarded.
                cache.journalWriter = Okio.buffer(Okio.blackhole());
            }
        }
    }
}
