/*
 * Checks that ManifestModuleParser turns application meta-data entries into module instances,
 * taking the entry keyed by a module class name with the marker value and ignoring the unrelated
 * setting.
 */
package app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.glide.GlideBuilder;
import com.appsflyer.glide.Glide;
import com.appsflyer.glide.Registry;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestModuleParserTest {
    /**
     * An empty module whose class name serves as the meta-data key; the parser creates an instance
     * of it.
     */
    public static class TestModule implements AppModule {
        @Override
        public void registerComponents(Context context, Glide glide, Registry registry) {}

        @Override
        public void applyConfig(Context context, GlideBuilder builder) {}
    }

    @Test
    public void createsEachMarkedModule() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString(TestModule.class.getName(), ""); // the (hidden, so empty) module marker
        metaData.putString("other.Setting", "value");
        // Writing into the package info kept by the shadow package manager makes this bundle the
        // application meta-data that the package manager returns.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        List<AppModule> modules = new ManifestModuleParser(context).parseModules();
        // Exactly one module results; the entry with an ordinary value yields none.
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof TestModule);
    }
}
