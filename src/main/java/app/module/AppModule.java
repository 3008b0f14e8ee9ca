/*
 * Deprecated contract that joins ComponentRegistrar and ConfigRegistrar, so one module both
 * registers components and applies builder settings; ManifestModuleParser returns instances of it.
 */
package app.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.glide.GlideBuilder;
import com.appsflyer.glide.Glide;
import com.appsflyer.glide.Registry;

@Deprecated
public interface AppModule extends ComponentRegistrar, ConfigRegistrar {
  @Override
  void registerComponents(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);

  @Override
  void applyConfig(@NonNull Context context, @NonNull GlideBuilder builder);
}
