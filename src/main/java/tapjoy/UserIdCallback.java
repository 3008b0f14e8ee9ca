/*
 * Receives the result of the Tapjoy.setUserID call made by UserIdRetry. Success and failure are
 * both only logged, and no further retry starts from here.
 */
package tapjoy;

import android.util.Log;

import com.tapjoy.TJSetUserIDListener;

import strings.StringDecoder;

class UserIdCallback implements TJSetUserIDListener {
    final UserIdRetry manager;
    UserIdCallback(UserIdRetry manager) {
        this.manager = manager;
    }



    @Override
    public void onSetUserIDFailure(String s) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onSetUserIDSuccess() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
