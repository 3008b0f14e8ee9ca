/*
 * Forwards view events to the controller. A dismiss becomes remove, which detaches the view before
 * telling the outside listener.
 */
package ad.h5;

// 把广告视图的事件转发给控制器
class H5ListenerAdapter implements H5AdView.H5Listener {
    final H5AdController controller;

    H5ListenerAdapter(H5AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onClose() {
        controller.onClose();
    }

    @Override
    public void onDismiss() {
        controller.remove();
    }

    @Override
    public void onReward() {
        controller.onReward();
    }
}
