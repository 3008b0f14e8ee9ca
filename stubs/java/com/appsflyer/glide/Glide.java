// Stand-in for the repackaged image loader's entry class (Glide): only what the code calls.
// with(context).load(url).into(view): a file (path or file: URL) is decoded at once, an http(s) URL on a
// worker thread, and the bitmap is set on the view.
package com.appsflyer.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class Glide {
    private Glide() {
    }

    public static Glide with(Context context) {
        return new Glide();
    }

    public Request load(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void into(ImageView view) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                new Thread(() -> {
                    try (InputStream in = new URL(url).openStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        view.post(() -> view.setImageBitmap(bitmap));
                    } catch (Exception e) {
                        Log.w("ImageLoaderStub", "load failed " + url + ": " + e);
                    }
                }).start();
                return;
            }
            // Decodes on the calling thread at full size with no cache; Glide loads files in the
            // background, sized to the view.
            Bitmap bitmap = BitmapFactory.decodeFile(url.startsWith("file:") ? Uri.parse(url).getPath() : url);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
