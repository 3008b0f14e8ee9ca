/*
 * Runnable that stores the url, with one trailing slash removed, and the prefix under two decoded
 * keys through AppUtils.putString5. It then signals onReady on SdkFacade.engine and records the
 * url with EventTimer.
 */
package analytics2;

import app.common.Settings2;

import strings.StringDecoder;

import app.net.EventTimer;

class LoginTask implements Runnable {
    LoginTask(String token, String url) {
        this.prefix = token;
        this.url = url;
    }

    final String prefix;
    final String url;

    @Override
    public void run() {

        Settings2.v(SdkFacade.TAG,StringDecoder.decode(new byte[]{}, "") + prefix + StringDecoder.decode(new byte[]{}, "") + url);

        String finalUrl = url;
        // Only one trailing '/' is stripped, so "a//" becomes "a/". An empty url throws here,
        // because charAt receives -1.
        if (finalUrl.charAt(finalUrl.length() - 1) == '/') {
            finalUrl = finalUrl.substring(0, finalUrl.length() - 1);
        }

        AppUtils.putString5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), finalUrl);

        // This logs the original url, not the stripped one.
        Settings2.v(SdkFacade.TAG, StringDecoder.decode(new byte[]{}, "") + url);

        AppUtils.putString5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), prefix);

        // 通知可以启动
        SdkFacade.engine.onReady();

        // SdkFacade.engine is dereferenced just above with no null check, so it must be set before
        // this task runs, or run throws before this logging step.
        try {
            EventTimer.logEventValue(AppContext.getContext(),StringDecoder.decode(new byte[]{}, ""), url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
