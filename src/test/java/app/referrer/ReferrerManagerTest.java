/*
 * Checks ReferrerManager's install-referrer handling: retries scheduled on the main looper after
 * lost connections, and a received referrer being kept and passed to the listener.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerManagerTest {

    @Test
    public void notAvailableAtStartIsRetriedAtOnceThenEvery180SecondsUpToTheLimit() {
        // GameApplication started the read; the stand-in reports each connection lost.
        ReferrerManager.retryCount = 0;
        ReferrerManager.getInstance().runnable = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, ReferrerManager.retryCount);
        // Each further 180 seconds of looper time adds exactly one retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        assertEquals(102, ReferrerManager.retryCount);
        // Two hours would allow 40 more at that pace, reaching 142, yet the count stops at 120, so
        // retries end at a limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertEquals(120, ReferrerManager.retryCount);
    }

    @Test
    public void aReceivedReferrerIsStoredAndPassedOn() {
        List<String> received = new ArrayList<>();
        ReferrerManager.getInstance().setListener(received::add);
        ReferrerManager.getInstance().handleReferrer(RuntimeEnvironment.getApplication(), "utm_source=ads");
        // handleReferrer hands the string unchanged to the listener and also makes it what
        // getInstallReferrer returns.
        assertEquals(List.of("utm_source=ads"), received);
        assertEquals("utm_source=ads", ReferrerManager.getInstance().getInstallReferrer());
    }
}
