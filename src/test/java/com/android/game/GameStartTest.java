/*
 * Checks application start-up: the application class, the shared context, the first configured
 * server URL, and the launch mask over a new GameActivity that goes away once shown. It also
 * checks that the shared Gson names fields by their annotation.
 */
package com.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;

import app.bridge3.ActivityTracker;
import app.settings2.ConfigManager;
import com.appsflyer.GsonProvider;
import com.appsflyer.AppState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void appStartsWithCoreAndSplash() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppState.getContext());
        assertEquals("ws://127.0.0.1:3014", ConfigManager.getInstance().getServerUrls()[0]);

        // the launch mask goes up on the first resume of the process; other tests' activities came first
        java.lang.reflect.Field shown = ActivityTracker.class.getDeclaredField("splashAttached");
        shown.setAccessible(true);
        shown.setBoolean(ActivityTracker.getInstance(), false);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create().start().resume();
        FrameLayout content = controller.get().findViewById(android.R.id.content);
        // After resume the content view holds two children, the mask being one; once the activity
        // is visible and a second of looper time passes, only one remains.
        assertEquals(2, content.getChildCount());
        controller.visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, content.getChildCount());
    }

    /**
     * plain carries an empty annotated name and other a non-empty one, covering both cases.
     */
    static class Named {
        @serial.Field("")
        int plain = 1;
        @serial.Field("renamed")
        int other = 2;
    }

    @Test
    public void gsonUsesTheAnnotatedNameOrTheFieldName() {
        // The empty name falls back to the field name plain, while "renamed" replaces other.
        assertEquals("{\"plain\":1,\"renamed\":2}", GsonProvider.getGson().toJson(new Named()));
    }
}
