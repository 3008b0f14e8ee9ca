// Stand-in for the repackaged image loader's resource: a decoded value.
package com.appsflyer.glide.load.engine;

public interface Resource<Z> {
    /**
     * Glide's Resource also declares getResourceClass, getSize and recycle.
     */
    Z get();
}
