/*
 * Saves the login values in order: the URL with one trailing slash stripped (for example "a/b/"
 * becomes "a/b") and then rewritten, the uid in both long and string form, and the token. The
 * engine is told it is ready only after all of them are stored, so its first flush can read them.
 * The url must not be empty, because charAt reads its last character.
 */
package analytics2;

import app.common.Settings2;

import strings.StringDecoder;

class UidLoginTask implements Runnable {
    UidLoginTask(long uid, String token, String url) {
        this.uid = uid;
        this.token = token;
        this.url = url;
    }

    final long uid;
    final String token;
    final String url;

    @Override
    public void run() {

        Settings2.v(SdkFacade.TAG,StringDecoder.decode(new byte[]{}, "") + uid + StringDecoder.decode(new byte[]{}, "") + token + StringDecoder.decode(new byte[]{}, "") + url);

        String finalUrl = url;

        if (finalUrl.charAt(finalUrl.length() - 1) == '/') {
            finalUrl = finalUrl.substring(0, finalUrl.length() - 1);
        }

        finalUrl=finalUrl.replace(StringDecoder.decode(new byte[]{}, ""),"");
        finalUrl=finalUrl.replace(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""));

        Settings2.v(SdkFacade.TAG,StringDecoder.decode(new byte[]{}, "")+finalUrl);

        AppUtils.putString5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), finalUrl);

        // 设置token和uid
        AppUtils.putLong5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), uid);
        AppUtils.putString5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), uid + "");

        AppUtils.putString5(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), token);


        // 通知可以启动
        SdkFacade.engine.onReady();

    }
}
