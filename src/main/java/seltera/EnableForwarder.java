/*
 * Adapts the NetOptCtrl listener callback to SelteRaManager. It relays each enable flag to the
 * manager's registered listeners.
 */
package seltera;

import com.appsflyer.netopt.netopt.listener.NetOptListener;

class EnableForwarder implements NetOptListener {
    final SelteRaManager manager;
    EnableForwarder(SelteRaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEnable(boolean b) {
        manager.notifyEnable(b);
    }
}
