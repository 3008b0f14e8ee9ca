/*
 * Sends H5AdController listener events back to an AdHolder: reward and close become AdManager
 * reports, and dismiss detaches the listener from the holder's panel.
 */
package ad.h5;

class AdPanelCallback implements H5AdController.Listener {
    final AdHolder holder;

    AdPanelCallback(AdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        holder.panel.setListener(null);
    }

    @Override
    public void onReward() {
        holder.reportReward();
    }

    @Override
    public void onClose() {
        holder.reportClose();
    }
}
