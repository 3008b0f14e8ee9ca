/*
 * Keeps one file per key and appends a flushed journal line for each change, so reopening replays
 * the lines to rebuild the map and the byte total. All public methods lock the instance and share
 * lruEntries, size, redundantOpCount and the journal writer; keyed calls, size() and snapshots()
 * open the store lazily through initialize. Cleanup never runs inline: set, get and removeEntry
 * only hand the one shared runnable to the executor when a limit is crossed.
 */
package journal;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * A disk LRU store of text values, one file a key under a directory, with a journal of its operations
 * ("CLEAN key length", "READ key", "REMOVE key") that is read back on open. Past maxSize bytes the least
 * recently used entries go, and the journal is rebuilt once redundant lines pile up: both in a TrimTask
 * on the executor. A failed trim or rebuild, or a journal that can't be written, refuses new values.
 */
public final class DiskJournal implements Closeable {
    /**
     * Least number of redundant lines before a rebuild; they must also be at least as many as the
     * live entries, so big stores rebuild less often.
     */
    static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;

    private final File directory;
    private final File journalFile;
    private final long maxSize;
    private final Executor executor;
    private final Runnable cleanupRunnable = new TrimTask(this);
    private long size;

    /**
     * Access-ordered (the true flag), so each get moves an entry to the end and iteration starts
     * at the least recently used one.
     */
    final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    BufferedSink journalWriter;
    /**
     * Journal lines that no longer describe a live entry: superseded CLEAN lines, and every READ
     * and REMOVE line.
     */
    int redundantOpCount;
    boolean initialized;
    boolean closed;
    boolean mostRecentTrimFailed;
    boolean mostRecentRebuildFailed;
    boolean hasJournalErrors;

    public DiskJournal(File directory, long maxSize, Executor executor) {
        this.directory = directory;
        this.journalFile = new File(directory, "journal");
        this.maxSize = maxSize;
        this.executor = executor;
    }

    public synchronized void initialize() throws IOException {
        if (initialized) {
            return;
        }
        directory.mkdirs();
        // An existing journal is replayed and then appended to; a new store, or a journal that
        // can't be parsed, falls through to a fresh rebuild.
        if (journalFile.exists()) {
            try {
                readJournal();
                journalWriter = newJournalWriter();
                initialized = true;
                return;
            } catch (IOException | RuntimeException e) {
                // RuntimeException covers a length Long.parseLong can't read; the half-read state
                // is dropped so the rebuild writes an empty journal, and value files already on
                // disk are no longer listed.
                lruEntries.clear();
                size = 0;
            }
        }
        rebuildJournal();
        initialized = true;
    }

    private void readJournal() throws IOException {
        int lines = 0;
        try (BufferedSource source = Okio.buffer(Okio.source(journalFile))) {
            for (String line; (line = source.readUtf8Line()) != null; lines++) {
                String[] parts = line.split(" ");
                if (parts[0].equals("CLEAN") && parts.length == 3) {
                    Entry entry = lruEntries.get(parts[1]);
                    if (entry == null) {
                        entry = new Entry(parts[1]);
                        lruEntries.put(entry.key, entry);
                    }
                    entry.length = Long.parseLong(parts[2]);
                } else if (parts[0].equals("REMOVE") && parts.length == 2) {
                    lruEntries.remove(parts[1]);
                } else if (parts[0].equals("READ") && parts.length == 2) {
                    // Kept for its side effect: on the access-ordered map the lookup marks the
                    // entry as most recently used.
                    lruEntries.get(parts[1]);
                } else {
                    throw new IOException("unexpected journal line: " + line);
                }
            }
        }
        // Every line beyond one per live entry is redundant: 5 lines for 2 surviving keys give 3.
        redundantOpCount = lines - lruEntries.size();
        for (Entry entry : lruEntries.values()) {
            size += entry.length;
        }
    }

    private BufferedSink newJournalWriter() throws FileNotFoundException {
        return Okio.buffer(new JournalErrorSink(this, Okio.appendingSink(journalFile)));
    }

    /** Writes a fresh journal with one line per entry in place of the old one. */
    synchronized void rebuildJournal() throws IOException {
        // The old writer is closed before the rename replaces the file it appends to.
        if (journalWriter != null) {
            journalWriter.close();
        }
        File temp = new File(directory, "journal.tmp");
        try (BufferedSink writer = Okio.buffer(Okio.sink(temp))) {
            for (Entry entry : lruEntries.values()) {
                writer.writeUtf8("CLEAN " + entry.key + " " + entry.length + "\n");
            }
        }
        if (!temp.renameTo(journalFile)) {
            throw new IOException("failed to rename " + temp);
        }
        journalWriter = newJournalWriter();
        hasJournalErrors = false;
        mostRecentRebuildFailed = false;
    }

    boolean journalRebuildRequired() {
        // Example: 2500 redundant lines with 3000 entries gives false; with 2000 entries it gives
        // true.
        return redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD && redundantOpCount >= lruEntries.size();
    }

    /** Stores the value under the key; false when the journal refuses writes for now. */
    public synchronized boolean set(String key, String value) throws IOException {
        checkKey(key);
        // While a trim or rebuild has failed, every set queues the cleanup again and refuses the
        // value.
        if (mostRecentTrimFailed || mostRecentRebuildFailed) {
            executor.execute(cleanupRunnable);
            return false;
        }
        if (hasJournalErrors) {
            return false;
        }
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else {
            // Overwriting supersedes the key's earlier CLEAN line, and its old bytes leave the
            // total before the new length is known.
            redundantOpCount++;
            size -= entry.length;
            entry.length = 0;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The value goes to key.tmp and is then renamed onto key.0, the only file a snapshot
        // reads.
        File temp = new File(directory, key + ".tmp");
        try (BufferedSink sink = Okio.buffer(Okio.sink(temp))) {
            sink.write(bytes);
        }
        if (!temp.renameTo(entry.file())) {
            throw new IOException("failed to rename " + temp);
        }
        entry.length = bytes.length;
        size += entry.length;
        // The CLEAN line is written only once the file is in place, and is flushed at once.
        journalWriter.writeUtf8("CLEAN " + key + " " + entry.length + "\n").flush();
        if (size > maxSize || journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
        return true;
    }

    /** The value stored under the key, or null. */
    public synchronized Snapshot get(String key) throws IOException {
        checkKey(key);
        // The lookup counts as a use even when the file turns out to be gone and null is returned;
        // only a successful read writes READ.
        Entry entry = lruEntries.get(key);
        Snapshot snapshot = entry == null ? null : entry.snapshot();
        if (snapshot == null) {
            return null;
        }
        redundantOpCount++;
        journalWriter.writeUtf8("READ " + key + "\n").flush();
        if (journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
        return snapshot;
    }

    public synchronized boolean remove(String key) throws IOException {
        checkKey(key);
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            return false;
        }
        removeEntry(entry);
        // A remove that brings the total within the limit clears the failed-trim flag.
        if (size <= maxSize) {
            mostRecentTrimFailed = false;
        }
        return true;
    }

    private void removeEntry(Entry entry) throws IOException {
        File file = entry.file();
        // A missing file is not an error; one that exists but can't be deleted throws before any
        // state changes.
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
        size -= entry.length;
        redundantOpCount++;
        journalWriter.writeUtf8("REMOVE " + entry.key + "\n").flush();
        lruEntries.remove(entry.key);
        if (journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
    }

    /** Removes the least recently used entries until the stored bytes fit maxSize. */
    synchronized void trimToSize() throws IOException {
        while (size > maxSize) {
            // The first value of the access-ordered map is the least recently used entry; each
            // removal also writes a REMOVE line and may queue a compaction.
            removeEntry(lruEntries.values().iterator().next());
        }
        mostRecentTrimFailed = false;
    }

    /** The stored entries, least recently used first; the iterator's remove() deletes the last one given. */
    @SuppressWarnings("unchecked")
    public synchronized Iterator<Snapshot> snapshots() throws IOException {
        initialize();
        return new EntryIterator(this);
    }

    public synchronized long size() throws IOException {
        initialize();
        return size;
    }

    /**
     * Closing drops the writer and makes every keyed call throw IllegalStateException; size() and
     * snapshots() don't check the flag.
     */
    @Override
    public synchronized void close() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
            journalWriter = null;
        }
        closed = true;
    }

    private void checkKey(String key) throws IOException {
        if (closed) {
            throw new IllegalStateException("journal is closed");
        }
        // Keys are limited to lowercase letters, digits, _ and -, 1 to 120 long, so they form
        // plain file names and never split a journal line.
        if (!key.matches("[a-z0-9_-]{1,120}")) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
        initialize();
    }

    final class Entry {
        final String key;
        long length;

        Entry(String key) {
            this.key = key;
        }

        File file() {
            return new File(directory, key + ".0");
        }

        /** The entry's value as it is on disk, or null when its file is gone. */
        Snapshot snapshot() {
            // Any IOException, a missing file included, gives null rather than an exception.
            try (BufferedSource source = Okio.buffer(Okio.source(file()))) {
                return new Snapshot(key, source.readUtf8());
            } catch (IOException e) {
                return null;
            }
        }
    }

    public static final class Snapshot {
        public final String key;
        public final String value;

        Snapshot(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
