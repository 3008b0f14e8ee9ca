package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.Response;
import base.BaseRecord;
import host.GameServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pomelo2.PomeloEvents;

@RunWith(RobolectricTestRunner.class)
public class GameConnectionTest {
    static GameServer server;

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
    public void connectsAtStartAndARequestGetsItsReply() throws Exception {
        try {
            await(() -> server.handshakes == 1);
            assertEquals("ws://127.0.0.1:3014", ConnectionManager.getInstance().getUrl());
            server.reply("", "{\"ok\":1}");
            List<Response> got = new ArrayList<>();
            assertTrue(PomeloEvents.getInstance().send("", new BaseRecord(), got::add, false));
            await(() -> got.size() == 1);
            assertEquals("{\"ok\":1}", got.get(0).body);
        } finally {
            server.stop();
        }
        await(() -> SessionHostLegacy.getInstance().getState() == SessionHostLegacy.State.DISCONNECTED);
        assertEquals(SessionHostLegacy.State.DISCONNECTED, SessionHostLegacy.getInstance().getState());
    }
}
