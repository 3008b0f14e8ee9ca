// Stand-in for the Cocos Creator JS bridge: prints each script that would be evaluated in JS.
package com.cocos.lib;

public class CocosJavascriptJavaBridge {
    public static int evalString(String script) {
        System.out.println("JS <- evalString " + script);
        return 0;
    }
}
