package app.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.glide.NwszHUi_box;
import com.appsflyer.glide.Registry;

@Deprecated
interface ComponentRegistrar {
  void registerComponents(
      @NonNull Context context, @NonNull NwszHUi_box glide, @NonNull Registry registry);
}
