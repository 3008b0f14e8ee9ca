// Stand-in for the repackaged image loader's entry class (Glide): only what the code calls.
package com.appsflyer.glide;

public class NwszHUi_box {
}
