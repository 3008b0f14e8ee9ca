/*
 * Click handler that calls the panel's onClose only when its rewarded flag is set; earlier clicks
 * do nothing.
 */
package ad.h5;

import android.view.View;

class AdActionListener implements View.OnClickListener {
    final H5AdView panel;

    AdActionListener(H5AdView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.rewarded) {
            panel.onClose();
        }
    }
}
