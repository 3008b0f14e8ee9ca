/*
 * Relays the flag from NetOptCtrl's real listener into SelteRaManager's second listener list. This
 * path is kept apart from the plain enable path.
 */
package seltera;

import com.appsflyer.netopt.netopt.listener.NetOptListener;

class RealEnableForwarder implements NetOptListener {
    final SelteRaManager manager;
    RealEnableForwarder(SelteRaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEnable(boolean b) {
        manager.notifyRealEnable(b);
    }
}
