/*
 * Starts a local game server on port 3014 for the whole class and checks, under Robolectric, three
 * things about the app's connection layer: it handshakes at startup, it carries a request reply
 * and a route push, and it retries with growing delays while the server is down. Socket work
 * happens off the main thread, so every wait polls a condition on the shared server, such as its
 * handshakes counter, while draining the main looper so that posted callbacks run. The server has
 * to be listening before the app starts, which is why it starts in a BeforeClass method and stops
 * once after all tests.
 */
package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.Response;
import base.BaseRecord;
import com.android.game.GameActivity;
import connection.SessionHostLegacy.State;
import events.EventBus;
import events.EventType;
import host.GameServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import pomelo2.PomeloEvents;
import pomelo2.PomeloManager;

@RunWith(RobolectricTestRunner.class)
public class GameConnectionTest {
    static GameServer server;

    /**
     * Polls up to 250 times, 20 ms apart (about five seconds), idling the main looper each round;
     * on timeout it returns quietly and leaves the following assertion to fail.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Up before the app starts, as the runner has it.
    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer(3014);
        server.start();
    }

    @Test
    public void connectsAtStartARequestGetsItsReplyAndAPushReachesItsRoute() throws Exception {
        // This test builds no activity itself, so it counts on a connection already opened at app
        // start and only waits for the server to record a handshake.
        await(() -> server.handshakes > 0);
        assertEquals("ws://127.0.0.1:3014", ConnectionManager.getInstance().getUrl());
        // The reply is registered before the request is sent, so the server can answer as soon as
        // the request arrives.
        server.reply("", "{\"ok\":1}");
        List<Response> got = new ArrayList<>();
        // A true return only means the request was accepted; the Response arrives later through
        // got::add, which is why the test then waits for one element.
        assertTrue(PomeloEvents.getInstance().send("", new BaseRecord(), got::add, false));
        await(() -> got.size() == 1);
        assertEquals("{\"ok\":1}", got.get(0).body);
        List<String> pushed = new ArrayList<>();
        // The route listener is attached before the push is sent, so the push has somewhere to go
        // when it arrives.
        PomeloManager.getInstance().getClient().addRouteListener("onNotice", p -> pushed.add(p.getBodyJson().toString()));
        server.push("onNotice", "{\"text\":\"hi\"}");
        await(() -> pushed.size() == 1);
        assertEquals("{\"text\":\"hi\"}", pushed.get(0));
    }

    // A second of the main looper's clock, and a moment for the socket's answer.
    static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retriesWithGrowingDelayOnceTheServerStopsAndReconnectsWhenItIsBack() throws Exception {
        // The app asks for the connectivity service under a hidden name ("" at run time): answer it.
        Application app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The connectivity service is registered first because building the activity runs app
        // startup, and startup opens the connection.
        Robolectric.buildActivity(GameActivity.class).setup();
        await(() -> server.handshakes > 0);
        // This is the baseline count: after the server comes back, the count must rise by exactly
        // one, which rules out a duplicate connection.
        int handshakes = server.handshakes;
        List<Object> tries = new ArrayList<>();
        // Each change to CONNECTING counts as one retry.
        EventBus.getInstance().subscribe((type, state) -> {
            if (state == State.CONNECTING) tries.add(state);
        }, EventType.STATE_CHANGED);
        server.stop();
        List<Integer> at = new ArrayList<>();
        // Advances one looper second per round and records the seconds at which a new retry
        // appeared, stopping after three retries or 29 rounds. For example, retries at seconds 1,
        // 3 and 7 give gaps of 2 and 4, which passes the growing-delay check below.
        for (int second = 1; at.size() < 3 && second < 30; second++) {
            int before = tries.size();
            step();
            if (tries.size() > before) at.add(second);
        }
        assertEquals(3, at.size());
        assertTrue(at.get(2) - at.get(1) > at.get(1) - at.get(0));
        server.start();
        // Keeps stepping the clock until a new handshake shows up, giving up after 30 steps.
        for (int second = 0; server.handshakes == handshakes && second < 30; second++) step();
        assertEquals(handshakes + 1, server.handshakes);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }
}
