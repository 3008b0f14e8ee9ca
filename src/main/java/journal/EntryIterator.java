/*
 * Iterates over snapshots of a DiskJournal's entries, skipping entries whose snapshot() is null,
 * and can remove the entry most recently returned.
 */
package journal;

import strings.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

class EntryIterator implements Iterator {
    final Iterator<DiskJournal.Entry> delegate;
    final DiskJournal cache;

    DiskJournal.Snapshot nextEntry;
    DiskJournal.Snapshot lastEntry;

    EntryIterator(DiskJournal cache) {
        this.cache = cache;
        // Copies the entries up front, so later changes to lruEntries don't alter what this
        // iteration visits.
        delegate = new ArrayList<>(cache.lruEntries.values()).iterator();
    }

    @Override
    public boolean hasNext() {
        // A pending snapshot is reused, so repeated hasNext calls don't consume entries.
        if (nextEntry != null) {
            return true;
        }

        // Reads entries under the cache lock; once the cache is closed, iteration ends even if
        // entries remain.
        synchronized (cache) {
            if (cache.closed) {
                return false;
            }

            while (delegate.hasNext()) {
                DiskJournal.Entry entry = delegate.next();
                DiskJournal.Snapshot snapshot = entry.snapshot();
                if (snapshot != null) {
                    nextEntry = snapshot;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void remove() {
        if (lastEntry == null) {
            throw new IllegalStateException(strings.StringDecoder.decode(new byte[]{}, ""));
        }
        // An IOException from removal is dropped, and lastEntry is cleared either way, so a second
        // remove throws.
        try {
            cache.remove(lastEntry.key);
        } catch (IOException ignored) {
        } finally {
            lastEntry = null;
        }
    }

    @Override
    public Object next() {
        return nextSnapshot();
    }

    public DiskJournal.Snapshot nextSnapshot() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The pending snapshot becomes the one remove would delete.
        lastEntry = nextEntry;
        nextEntry = null;
        return lastEntry;
    }
}
