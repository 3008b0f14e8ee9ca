// Stand-in for the NetOptCtrl SDK: receives its enabled state.
package com.appsflyer.netopt.netopt.listener;

public interface NetOptListener {
    void onEnable(boolean enable);
}
