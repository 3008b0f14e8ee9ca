/*
 * ResourceDecoder that passes a File through as its own resource. decode ignores width, height and
 * options and wraps the model in a FileFetcher, and handles accepts every file.
 */
package fileloader;

import androidx.annotation.NonNull;

import com.appsflyer.glide.load.Options;
import com.appsflyer.glide.load.ResourceDecoder;
import com.appsflyer.glide.load.engine.Resource;

import java.io.File;

public class FileLoaderFactory implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) {
        return new FileFetcher(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        return true;
    }
}
