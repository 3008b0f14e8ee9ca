/*
 * Fetches the device advertising ID on a separate thread, because the Play services lookup blocks.
 * A non-empty ID is stored through AppHelper and SdkFacade. It then raises adIdFound on the given
 * SessionHostLegacy, which RetryTask polls. Any exception is swallowed, so a failed lookup leaves
 * the flag unchanged.
 */
package connection;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import analytics2.SdkFacade;
import app.common.AppHelper;
import strings.StringDecoder;

class AdIdThread extends Thread {

    final SessionHostLegacy manager;
    final Context context;

    AdIdThread(SessionHostLegacy manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            String adId = adInfo.getId();
            //noinspection ConstantConditions
            if (!TextUtils.isEmpty(adId)) {
                AppHelper.putString2(this.context, StringDecoder.decode(new byte[]{}, ""), adId);
                SdkFacade.storeDeviceValue(adId);

                // The flag is raised only when the ID differs from a decoded constant, so a
                // matching ID is still stored but does not count as found.
                if (!TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, ""))) {
                    manager.adIdFound = true;
                }
            }

            Log.v(StringDecoder.decode(new byte[]{}, ""), adId + "");
        } catch (Exception ignore) {
        }
    }
}
