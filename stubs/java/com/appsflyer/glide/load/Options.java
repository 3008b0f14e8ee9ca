// Stand-in for the repackaged image loader's decode options.
package com.appsflyer.glide.load;

public final class Options {
}
