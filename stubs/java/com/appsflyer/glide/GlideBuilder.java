// Stand-in for the repackaged image loader's builder (GlideBuilder), which modules may configure.
package com.appsflyer.glide;

public class GlideBuilder {
}
