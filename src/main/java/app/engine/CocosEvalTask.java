/*
 * Runnable that evaluates one prebuilt script through the Cocos JavaScript bridge once
 * CocosJsBridge posts it to the game thread.
 */
package app.engine;

import com.cocos.lib.CocosJavascriptJavaBridge;

class CocosEvalTask implements Runnable {

    final String script;
    final CocosJsBridge owner;

    CocosEvalTask(CocosJsBridge bridge, String script) {
        this.owner = bridge;
        this.script = script;
    }

    @Override
    public void run() {
        CocosJavascriptJavaBridge.evalString(script);
    }
}
