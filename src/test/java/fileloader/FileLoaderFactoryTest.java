/*
 * Checks that FileLoaderFactory accepts a File and decodes it into a resource whose get() returns
 * that same File instance, whatever size is given to decode.
 */
package fileloader;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.appsflyer.glide.load.Options;

import java.io.File;

import org.junit.Test;

public class FileLoaderFactoryTest {
    @Test
    public void givesTheFileAsItsResource() {
        File file = new File("picture.png");
        FileLoaderFactory decoder = new FileLoaderFactory();
        assertTrue(decoder.handles(file, new Options()));
        assertSame(file, decoder.decode(file, 10, 10, new Options()).get());
    }
}
