/*
 * WebViewClient that hands URLs with any of three prefixes to an implicit Intent that carries the
 * URL as data, and lets the WebView load every other URL itself.
 */
package ad.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import strings.StringDecoder;

class AdWebViewClient extends WebViewClient {

    final H5AdView panel;
    final Context context;

    AdWebViewClient(H5AdView panel,Context context) {
        this.panel  = panel;
        this.context = context;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        try {
            String url = request.getUrl().toString();
            if (!TextUtils.isEmpty(url) && (
                    url.startsWith(StringDecoder.decode(new byte[]{}, "")) ||
                    url.startsWith(StringDecoder.decode(new byte[]{}, "")) ||
                    url.startsWith(StringDecoder.decode(new byte[]{}, "")))) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
                intent.setData(Uri.parse(url));
                // If no app handles the Intent, startActivity throws; the catch logs it and falls
                // through to the default handling.
                context.startActivity(intent);
                return true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(webView,request);
    }
}
