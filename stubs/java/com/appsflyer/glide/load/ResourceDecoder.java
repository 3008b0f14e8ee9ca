// Stand-in for the repackaged image loader's decoder contract: turns a source into a resource.
package com.appsflyer.glide.load;

import com.appsflyer.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
