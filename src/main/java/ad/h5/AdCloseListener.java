/*
 * Click handler that dismisses the H5AdView panel by calling its onDismiss on every click.
 */
package ad.h5;

import android.view.View;

class AdCloseListener implements View.OnClickListener {

    final H5AdView panel;

    AdCloseListener(H5AdView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.onDismiss();
    }
}
