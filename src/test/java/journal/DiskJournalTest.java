/*
 * Exercises DiskJournal, a byte-bounded key-value store on disk that evicts the least recently
 * used entry, keeps a journal file it replays when reopened, and rewrites that journal once
 * redundant lines pile up. Passing Runnable::run as the executor makes any task the journal hands
 * off run at once on the test thread, so file changes can be checked right after each call.
 */
package journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiskJournalTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void trimsToItsSizeAndReadsItsJournalBack() throws Exception {
        File dir = folder.getRoot();
        DiskJournal journal = new DiskJournal(dir, 10, Runnable::run);
        journal.set("a", "12345");
        journal.set("b", "12345");
        // Reading a marks it as recently used, which leaves b as the oldest entry when c pushes
        // the total past 10 bytes.
        journal.get("a");
        journal.set("c", "123"); // 13 bytes: b, the least recently used, goes
        assertNull(journal.get("b"));
        // The remaining size is 5 bytes for a plus 3 for c.
        assertEquals(8, journal.size());
        journal.close();

        // Reopening the same directory rebuilds the entries, their sizes and their access order
        // from the journal alone.
        journal = new DiskJournal(dir, 10, Runnable::run);
        assertEquals("12345", journal.get("a").value);
        assertEquals(8, journal.size());
        Iterator<DiskJournal.Snapshot> snapshots = journal.snapshots();
        assertEquals("c", snapshots.next().key); // least recently used first
        // Removing through the iterator deletes the entry as well as its backing file, c.0.
        snapshots.remove();
        assertNull(journal.get("c"));
        assertFalse(new File(dir, "c.0").exists());
    }

    @Test
    public void rebuildsTheJournalWhenRedundantLinesPileUp() throws Exception {
        DiskJournal journal = new DiskJournal(folder.getRoot(), 100, Runnable::run);
        journal.set("a", "1");
        // Each get of an existing key adds one redundant journal line. Once the threshold is
        // reached, the next set rewrites the journal, which leaves just two lines and resets the
        // counter to zero.
        for (int i = 0; i < DiskJournal.REDUNDANT_OP_COMPACT_THRESHOLD; i++) {
            journal.get("a");
        }
        journal.set("b", "2");
        assertEquals(2, Files.readAllLines(new File(folder.getRoot(), "journal").toPath()).size());
        assertEquals(0, journal.redundantOpCount);
    }
}
