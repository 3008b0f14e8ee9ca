// Stand-in for the Cocos2d-x JS bridge: prints each script that would be evaluated in JS.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String script) {
        System.out.println("JS <- evalString " + script);
        return 0;
    }
}
