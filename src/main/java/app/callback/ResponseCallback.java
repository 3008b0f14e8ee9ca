/*
 * One-method callback that is handed a game-server Response, so a lambda can implement it.
 */
package app.callback;

import app.network.Response;

public interface ResponseCallback {
    void onResponse(Response response);
}
