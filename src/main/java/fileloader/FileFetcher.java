/*
 * Wraps a File as a FetcherBase resource so that FileLoaderFactory can return it.
 */
package fileloader;

import java.io.File;

import resource.FetcherBase;

public class FileFetcher extends FetcherBase<File> {

    public FileFetcher(File file) {
        super(file);
    }
}
