/*
 * Checks that AdSdk.initialize returns the single INSTANCE, stores the version in
 * IAConfigManager.K.v, and sets IAlog.a to 2 when the flag is true and 5 when it is false.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.util.IAlog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    @Test
    public void initializeSetsLogLevelAndVersionAndReturnsTheOneSdk() {
        assertSame(AdSdk.INSTANCE, AdSdk.initialize(RuntimeEnvironment.getApplication(), "app1", "20.1", true));
        assertEquals(2, IAlog.a);
        assertEquals("20.1", IAConfigManager.K.v);
        // A second call sets IAlog.a again, so initialize is not one-time for that value.
        AdSdk.initialize(RuntimeEnvironment.getApplication(), "app1", "20.2", false);
        assertEquals(5, IAlog.a);
    }
}
