// Stand-in for the repackaged image loader's component registry, which modules may add to.
package com.appsflyer.glide;

public class Registry {
}
