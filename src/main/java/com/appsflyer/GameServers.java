/*
 * The list is read once, when the class is first loaded. If AppState has no context yet, it is
 * left empty and is not read again here.
 */
package com.appsflyer;

import android.content.Context;

import com.android.game.R;

// Built-in game-server addresses, read from the app's setting (res/values/servers.xml).
public class GameServers {
    public static String[] urls;

    static {
        Context context = AppState.getContext();
        urls = context == null ? new String[0] : context.getResources().getStringArray(R.array.game_server_urls);
    }
}
