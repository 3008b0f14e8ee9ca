// The engine runner: plays the game engine's part. It starts the app under Robolectric from the
// manifest (GameApplication, then GameActivity), then reads bridge calls from standard input, one a line:
//   methodName arg1 arg2 ...           calls the app.bridge3.JsBridge static method of that name and arity
//   call pkg.Class.method arg1 ...     calls a static method, or an instance method on Class.getInstance()
//   server reply <route> <json> | server push <route> <json> | server stop | server start
//                                      sets the game-server stand-in's answer for a route, pushes, stops or starts it
//                                      ("" stands for the empty route)
//   wait <ms>                          lets that much time pass (the network's real time and the main looper's)
//   dialog ok|cancel|back              presses a button of the dialog on screen, or backs out of it
//   app background | app foreground    pauses and stops GameActivity, or restarts and resumes it
// Arguments are split on spaces; a JSON argument is written without spaces. A class without getInstance()
// is made from its first public constructor; a callback argument is a name whose calls are printed. Each line prints the return
// value; a Context or Activity parameter takes the app or the GameActivity without a word; what reaches JS and the app's log lines are printed as they happen.
package host;

import android.content.Context;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric from lines on standard input instead of a running game engine.
 * Bridge methods are called by reflection on the thread the test runs on, and after each line the
 * main looper's due work is run. The app gets a Robolectric-built GameActivity and shadowed device
 * services in place of a device.
 */
public class Run {
    static android.app.Activity activity;
    static org.robolectric.android.controller.ActivityController<com.android.game.GameActivity> controller;
    static GameServer gameServer;

    public static void main(String[] args) {
        System.setProperty("robolectric.logging", "stdout");
        org.junit.runner.Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @BeforeClass
        public static void startServers() throws Exception {
            gameServer = new GameServer(3014); // the first address of res/values/servers.xml
            gameServer.start();
        }

        @Test
        public void run() throws Exception {
            ShadowLog.stream = System.out;
            // On the platform, lifecycle-process's start-up provider starts the process lifecycle with the process;
            // Robolectric creates no providers, so the runner starts it before the first activity.
            androidx.lifecycle.ProcessLifecycleOwner.get();
            controller = Robolectric.buildActivity(com.android.game.GameActivity.class).setup();
            activity = controller.get();
            idle();
            AnalyticsCollector.start();
            System.out.println("ready");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    System.out.println("< " + call(line));
                } catch (InvocationTargetException e) {
                    System.out.println("error: " + e.getCause());
                } catch (Exception e) {
                    System.out.println("error: " + e.getMessage());
                }
                try {
                    idle();
                } catch (RuntimeException e) {
                    // what the app's own posted work throws stops that work, as it would end the app, not the session
                    System.out.println("error on the main thread: " + e);
                }
            }
            System.out.println("eof");
        }
    }

    // The device vibrator as the game feels it: `call host.Run.vibrating` (true while it runs).
    public static boolean vibrating() {
        android.os.Vibrator vibrator = (android.os.Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        return shadowOf(vibrator).isVibrating();
    }

    // What the app last asked the device to open (a web or store page): `call host.Run.started`.
    public static String started() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each started page
        // is reported once, and a page already reported by dialog is not seen here.
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getData() + " " + intent.getPackage();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object call(String line) throws Exception {
        String[] words = line.split("\\s+");
        if (words[0].equals("server") || words[0].equals("wait") || words[0].equals("dialog") || words[0].equals("app")) {
            return control(words);
        }
        String className = "app.bridge3.JsBridge";
        String methodName = words[0];
        int first = 1;
        if (words[0].equals("call")) {
            if (words.length < 2 || words[1].lastIndexOf('.') < 0) {
                throw new IllegalArgumentException("usage: call pkg.Class.method args...");
            }
            className = words[1].substring(0, words[1].lastIndexOf('.'));
            methodName = words[1].substring(words[1].lastIndexOf('.') + 1);
            first = 2;
        }
        int given = words.length - first;
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no class " + className);
        }
        for (Method method : type.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            long contexts = Arrays.stream(types).filter(Context.class::isAssignableFrom).count();
            if (!method.getName().equals(methodName) || types.length - contexts != given) {
                continue;
            }
            Object[] values = new Object[types.length];
            try {
                for (int i = 0, w = first; i < types.length; i++) {
                    // Context parameters are filled in without a word from the line. GameActivity
                    // goes where its type fits and the application goes elsewhere, so the engine's
                    // line gives only the other arguments.
                    values[i] = Context.class.isAssignableFrom(types[i])
                            ? (types[i].isInstance(activity) ? activity : RuntimeEnvironment.getApplication())
                            : convert(words[w++], types[i]);
                }
            } catch (JSONException | NumberFormatException e) {
                // A word that does not parse for this overload's types skips it. So `f 12` reaches
                // an int overload before a JSONObject one only if getMethods lists it first, and a
                // String overload accepts anything.
                continue; // not this overload of the same arity
            }
            Object target = Modifier.isStatic(method.getModifiers()) ? null : instance(type);
            Object result = method.invoke(target, values);
            if (method.getReturnType() == void.class) return "(void)";
            return result instanceof Object[] ? Arrays.deepToString((Object[]) result) : result;
        }
        throw new IllegalArgumentException("no method " + methodName + " with " + given + " arguments in " + className);
    }

    static Object control(String[] words) throws Exception {
        String route = words.length > 2 && !words[2].equals("\"\"") ? words[2] : "";
        switch (words[0].equals("server") || words[0].equals("app") ? words[1] : words[0]) {
            case "dialog": return dialog(words[1]);
            case "background": controller.pause().stop(); break;
            case "foreground": controller.restart().resume(); break;
            case "wait":
                // Time passes in 100 ms steps, each a real sleep for the network threads plus a
                // 100 ms advance of the looper's clock. So `wait 250` runs three steps, 300 ms,
                // and `wait 0` runs none.
                for (long waited = 0; waited < Long.parseLong(words[1]); waited += 100) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                }
                break;
            case "reply": gameServer.reply(route, words[3]); break;
            case "push": gameServer.push(route, words[3]); break;
            case "stop": gameServer.stop(); break;
            case "start": gameServer.start(); break;
            default: throw new IllegalArgumentException("usage: server reply|push <route> <json>, server stop|start, wait <ms>, app background|foreground");
        }
        return "(void)";
    }

    // Presses the button of the dialog on screen as the player would (or backs out of it); tells whether
    // it is still showing and what the press started.
    static Object dialog(String button) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "no dialog";
        }
        if (button.equals("back")) {
            dialog.cancel();
        } else {
            dialog.getButton(button.equals("ok") ? android.app.AlertDialog.BUTTON_POSITIVE : android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        idle();
        // This takes the started intent off Robolectric's queue, so a later `call
        // host.Run.started` does not report it again.
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        return (dialog.isShowing() ? "showing" : "closed") + (started == null ? "" : ", started " + started);
    }

    // The class's getInstance(), else a new object from its first public constructor: a Context takes
    // the activity, any other parameter a new object of its type.
    static Object instance(Class<?> type) throws Exception {
        try {
            return type.getMethod("getInstance").invoke(null);
        } catch (NoSuchMethodException e) {
            Constructor<?> constructor = type.getConstructors()[0];
            Class<?>[] types = constructor.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = Context.class.isAssignableFrom(types[i]) ? activity : types[i].getConstructor().newInstance();
            }
            return constructor.newInstance(values);
        }
    }

    static Object convert(String word, Class<?> type) throws Exception {
        if (type == int.class || type == Integer.class) return Integer.parseInt(word);
        if (type == long.class || type == Long.class) return Long.parseLong(word);
        if (type == float.class || type == Float.class) return Float.parseFloat(word);
        if (type == double.class || type == Double.class) return Double.parseDouble(word);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(word);
        if (type == JSONObject.class) return new JSONObject(word);
        if (type == JSONArray.class) return new JSONArray(word);
        if (Map.class.isAssignableFrom(type)) {
            JSONObject json = new JSONObject(word);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            return map;
        }
        if (type == String[].class) {
            JSONArray json = new JSONArray(word);
            String[] strings = new String[json.length()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = json.getString(i);
            }
            return strings;
        }
        if (type.isInterface() && !List.class.isAssignableFrom(type)) {
            // A callback argument is named: each call on it is printed under that name.
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
                System.out.println(word + "." + m.getName() + (args == null ? "()" : Arrays.toString(args)));
                return null;
            });
        }
        if (List.class.isAssignableFrom(type)) {
            JSONArray json = new JSONArray(word);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                list.add(json.get(i));
            }
            return list;
        }
        return word.equals("\"\"") ? "" : word; // "" stands for the empty string
    }
}
