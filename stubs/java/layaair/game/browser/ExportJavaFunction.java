// Stand-in for the LayaAir engine's JS bridge: prints each answer that would reach JS.
package layaair.game.browser;

public class ExportJavaFunction {
    public static void CallBackToJS(Object callback, String method, Object result) {
        System.out.println("JS <- CallBackToJS " + callback + " " + method + " " + result);
    }
}
