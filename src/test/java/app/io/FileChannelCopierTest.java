/*
 * Checks that FileChannelCopier moves bytes between an okio Buffer and a file channel at a given
 * file position, and refuses a count larger than the buffer holds.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileChannelCopierTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copiesBetweenBufferAndFile() throws Exception {
        File file = folder.newFile();
        try (FileChannel channel = new RandomAccessFile(file, "rw").getChannel()) {
            FileChannelCopier copier = new FileChannelCopier(channel);
            // "hello" is written at offset 0, so reading 3 bytes from offset 1 gives "ell".
            copier.copyFrom(0, new Buffer().writeUtf8("hello"), 5);
            Buffer target = new Buffer();
            copier.copyTo(1, target, 3);
            assertEquals("ell", target.readUtf8());
            // The buffer holds only 2 bytes, so a count of 3 throws IndexOutOfBoundsException.
            assertThrows(IndexOutOfBoundsException.class, () -> copier.copyFrom(0, new Buffer().writeUtf8("hi"), 3));
        }
    }
}
