// Stand-in for the repackaged image loader's simple resource: holds a value that needs no decoding.
package resource;

import com.appsflyer.glide.load.engine.Resource;

public class FetcherBase<T> implements Resource<T> {
    protected final T data;

    public FetcherBase(T data) {
        if (data == null) {
            throw new NullPointerException("data must not be null");
        }
        this.data = data;
    }

    @Override
    public T get() {
        return data;
    }
}
