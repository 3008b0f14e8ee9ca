/*
 * When run, passes its control code to NetOptCtrl.selteRaCtrl only if SdkSettings.isSelteRaEnabled
 * is true at that moment; otherwise the task does nothing.
 */
package app.bridge3;

import com.appsflyer.SdkSettings;
import com.appsflyer.netopt.netopt.NetOptCtrl;

class SelteRaControlTask implements Runnable {
    final int controlCode;

    SelteRaControlTask(int controlCode) {
        this.controlCode = controlCode;
    }

    @Override
    public void run() {
        if (SdkSettings.isSelteRaEnabled()) {
            NetOptCtrl.getInstance().selteRaCtrl(controlCode);
        }
    }
}
