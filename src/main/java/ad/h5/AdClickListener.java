/*
 * Click handler that passes every click on its view to the owning AdHolder's handleClick.
 */
package ad.h5;

import android.view.View;

class AdClickListener implements View.OnClickListener {

    final AdHolder holder;

    AdClickListener(AdHolder holder) {
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        holder.handleClick();
    }

}
