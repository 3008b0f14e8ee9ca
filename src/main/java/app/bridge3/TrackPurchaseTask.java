/*
 * Runnable that opens an app store page through AppHelper.openAppStoreDirect on the tracked
 * activity, also passing SdkFacade's campaign label.
 */
package app.bridge3;

import android.text.TextUtils;

import com.appsflyer.AppState;

import app.common.AppHelper;
import app.common.DebugLog;
import app.bridge2.SdkFacade;

class TrackPurchaseTask implements Runnable {

    final String appId;

    TrackPurchaseTask(String token) {
        appId = token;
    }

    @Override
    public void run() {
        // A null or empty id falls back to this app's own package name, taken from DebugLog.
        String bundleName = TextUtils.isEmpty(appId) ? DebugLog.getPackageName(AppState.getContext()) : appId;
        AppHelper.openAppStoreDirect(ActivityTracker.getInstance().getActivity(), bundleName,
                                     SdkFacade.getInstance().getCampaignLabel());
    }
}
