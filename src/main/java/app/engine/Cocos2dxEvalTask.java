/*
 * Runnable that evaluates one prebuilt script through the Cocos2d-x JavaScript bridge once
 * AppsFlyerBridge posts it to the GL thread.
 */
package app.engine;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class Cocos2dxEvalTask implements Runnable {

    final String script;
    final AppsFlyerBridge owner;

    Cocos2dxEvalTask(AppsFlyerBridge bridge, String script) {
        this.owner = bridge;
        this.script = script;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
