/*
 * Exercises several app-level pieces: RemoteConfig reading values held by ConfigManager, the
 * update dialog's buttons, a forced update that exits the process, and ad types passed from JS to
 * the ad manager. Config values are placed by reflection into the manager's private store. Dialogs
 * are read back through ShadowAlertDialog after the main looper idles.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge3.JsBridge;
import app.settings2.ConfigManager;
import baseconfig.RemoteConfig;
import com.android.game.GameActivity;
import com.appsflyer.AppState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkHubTest {

    // The config as a stored one would give it (its keys are hidden, so no start fills it here).
    static void setConfig(Map<String, String> values) throws Exception {
        // Calls the private store's private setExtraParams with the given map, the source
        // RemoteConfig answers from.
        java.lang.reflect.Field field = ConfigManager.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(ConfigManager.getInstance());
        Method setter = store.getClass().getDeclaredMethod("setExtraParams", Map.class);
        setter.setAccessible(true);
        setter.invoke(store, values);
    }

    @Test
    public void remoteConfigAnswersFromConfigElseTheDefault() throws Exception {
        RemoteConfig config = RemoteConfig.getInstance();
        // Before any config is set, the default comes back.
        assertEquals("dflt", config.getStringValue("k", "dflt"));
        Map<String, String> values = new HashMap<>();
        values.put("k", "v");
        values.put("n", "2.5");
        values.put("b", "true");
        setConfig(values);
        assertEquals("v", config.getStringValue("k", "dflt"));
        assertEquals(2.5f, config.getNumberValue("n", 1f), 0f);
        // A value that isn't a number gives the default, so "v" under k yields 1.
        assertEquals(1f, config.getNumberValue("k", 1f), 0f);
        assertTrue(config.getBooleanValue("b", false));
        // getEnableFunc reads the same boolean, and an absent key gives false.
        assertTrue(config.getEnableFunc("b"));
        assertFalse(config.getEnableFunc("absent"));
    }

    private static AlertDialog showDialog(String title) {
        // The arguments are the message, the forced flag, the title and the url.
        AppUpdateDialog.getInstance().show("update", false, title, "https://example.com/app");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void updateDialogButtonsOpenTheUrlOrClose() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        AppState.setCurrentActivity(activity);

        AlertDialog dialog = showDialog("");
        // The positive button opens the url in a VIEW intent on the current activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/app", opened.getDataString());

        // This time with a title; the negative button closes the dialog without counting as a
        // cancel.
        dialog = showDialog("title");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(AppUpdateDialog.getInstance().cancelled);

        // Cancelling, unlike the negative button, sets cancelled.
        showDialog("").cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppUpdateDialog.getInstance().cancelled);
    }

    @Test
    public void forcedUpdateDialogExitsTheApp() {
        AppState.setCurrentActivity(Robolectric.buildActivity(GameActivity.class).setup().get());
        AppUpdateDialog.getInstance().show("update", true, "title", "https://example.com/app");
        shadowOf(Looper.getMainLooper()).idle();
        // the exit is caught before the test's own process ends
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status in the message lets the catch check for exit 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Reached only if the negative button does not call System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared in finally so that later tests run without the blocking manager.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void adTypesFromTheGameReachTheAdManager() {
        ShadowLog.clear();
        JsBridge.pMaxGetConfig("{\"\":[1,2]}"); // the list's key is hidden, so ""
        List<String> logged = new ArrayList<>();
        ShadowLog.getLogsForTag("AdManager").forEach(item -> logged.add(item.msg));
        // Exactly one AdManager line, listing both types in order.
        assertEquals(asList("tracked types [1, 2]"), logged);
    }
}
