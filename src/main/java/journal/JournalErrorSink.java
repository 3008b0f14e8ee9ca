/*
 * Wraps a sink so that any IOException it reports flags the journal as having errors.
 */
package journal;

import okio.Sink;

import java.io.IOException;

class JournalErrorSink extends ForwardingSink {
    final DiskJournal cache;

    JournalErrorSink(DiskJournal cache, Sink delegate) {
        super(delegate);
        this.cache = cache;
    }

    @Override
    protected void onException(IOException e) {
        cache.hasJournalErrors = true;
    }
}
