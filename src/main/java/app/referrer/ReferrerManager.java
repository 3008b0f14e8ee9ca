/*
 * Reads the Play install referrer once through InstallReferrerClient, then turns it into analytics
 * events and keeps a copy in app storage. init opens the connection and ReferrerStateListener
 * receives the result, calling handleReferrer, which tracks selected query parameters, reports the
 * raw string, stores it and notifies the one registered listener, in that order. The static retry
 * counter, handled flag and main-thread handler are shared with ReferrerStateListener and
 * RetryInit, which use them to decide when to reconnect. getInstallReferrer and
 * resendStoredReferrer work only from the stored copy.
 */
package app.referrer;

import analytics2.SdkFacade;

import app.common.AppHelper;
import app.common.EventTracker;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.AppState;

import strings.StringDecoder;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReferrerManager {
    /**
     * Bound to the main looper, so delayed reconnect attempts run on the main thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so the count holds across reconnects and is never reset here.
     */
    static int retryCount = 0;
    public static String TAG = StringDecoder.decode(new byte[0], "");
    /**
     * Set once a non-empty referrer has been handled; from then on, reconnects are only scheduled
     * with a delay.
     */
    static boolean referrerHandled = false;
    InstallReferrerClient client;
    private ReferrerListener listener;
    /**
     * A single retry task is reused so that it can be cancelled through this one reference.
     */
    Runnable runnable = null;

    /**
     * Holder idiom: the instance is created lazily and thread-safely on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final ReferrerManager INSTANCE = new ReferrerManager();
    }

    /**
     * A failure while tracking parameters is caught, so reporting, storing and listener
     * notification still happen.
     */
    final void handleReferrer(Context context, String str) {
        try {
            trackReferrerParams(context, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportReferrer(str);
        AppHelper.putString2(context, StringDecoder.decode(new byte[0], ""), str);
        ReferrerListener referrerListener = this.listener;
        if (referrerListener != null) {
            referrerListener.onReferrerReceived(str);
        }
    }

    private void trackReferrerParams(Context context, String str) {
        // Joins a prefix, the package name and a separator in front of the raw referrer, so that
        // its key=value pairs can be read as URI query parameters.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[0], "") + context.getPackageName() + StringDecoder.decode(new byte[0], "") + str);
        // Five fixed keys; the LinkedHashMap keeps the matches in this order for logging and the
        // event.
        List<String> keys = Arrays.asList(new String[]{StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "")});
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            addQueryParam(uri, it.next(), params);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[0], "") + entry.getKey() + StringDecoder.decode(new byte[0], "") + entry.getValue());
        }
        EventTracker.logEvent(context, StringDecoder.decode(new byte[0], ""), params);
    }

    private void reportReferrer(String str) {
        try {
            SdkFacade.logCustomEvent(StringDecoder.decode(new byte[0], ""), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ReferrerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ReferrerManager() {
    }

    public String getInstallReferrer() {
        // Returns the stored copy written by handleReferrer, or an empty string if none was
        // stored.
        return AppHelper.getString2(AppState.getContext(), StringDecoder.decode(new byte[0], ""), "");
    }

    /**
     * Each call builds a fresh client and replaces the field, which the state listener reads when
     * the setup result arrives.
     */
    public void init(Context context) {
        if (context.isRestricted()) {
            return;
        }
        this.client = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        this.client.startConnection(new ReferrerStateListener(this, context));
    }

    /**
     * Only reports the stored value again; parameter tracking and the listener are not triggered.
     */
    public void resendStoredReferrer() {
        String installReferrer = getInstallReferrer();
        if (!TextUtils.isEmpty(installReferrer)) {
            reportReferrer(installReferrer);
        }
    }

    public void setListener(ReferrerListener referrerListener) {
        this.listener = referrerListener;
    }

    private void addQueryParam(Uri uri, String str, Map<String, String> map) {
        String queryParameter = uri.getQueryParameter(str);
        // Missing or empty parameters are skipped, so an entry such as "k=" adds nothing.
        if (!TextUtils.isEmpty(queryParameter)) {
            map.put(str, queryParameter);
        }
    }
}
