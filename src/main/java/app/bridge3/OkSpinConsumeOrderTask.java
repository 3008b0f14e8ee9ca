/*
 * Keeps an order id fixed at construction and, when run, passes it to
 * AdManagerFacade.okSpinConsumeGSpaceOrder.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class OkSpinConsumeOrderTask implements Runnable {
    final String orderId;

    OkSpinConsumeOrderTask(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().okSpinConsumeGSpaceOrder(orderId);
    }
}
