/*
 * Each register call adds a fresh receiver, so registering twice makes every connectivity
 * broadcast reach SdkFacade twice. The intent's contents are never read; only the fact of a change
 * is passed on.
 */
package app.bridge2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

// Tells the SDK hub of each change of connectivity (registered at start), which posts NETWORK_CHANGED.
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        context.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkFacade.getInstance().onNetworkChanged();
    }
}
