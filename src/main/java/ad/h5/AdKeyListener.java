/*
 * On back-key down, steps back through the panel's web view history while it can and consumes the
 * key; with no history left it dismisses the panel but returns false, so the key is not consumed.
 */
package ad.h5;

import android.view.KeyEvent;
import android.view.View;

class AdKeyListener implements View.OnKeyListener {

    final H5AdView panel;

    AdKeyListener(H5AdView panel) {
        this.panel = panel;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && panel.webView.canGoBack()) {
                panel.webView.goBack();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                panel.onDismiss();
            }
        }
        return false;
    }
}
