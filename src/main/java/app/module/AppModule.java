package app.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.glide.KUCGLlo_box;
import com.appsflyer.glide.NwszHUi_box;
import com.appsflyer.glide.Registry;

@Deprecated
public interface AppModule extends ComponentRegistrar, ConfigRegistrar {
  @Override
  void registerComponents(
      @NonNull Context context, @NonNull NwszHUi_box glide, @NonNull Registry registry);

  @Override
  void applyConfig(@NonNull Context context, @NonNull KUCGLlo_box builder);
}
