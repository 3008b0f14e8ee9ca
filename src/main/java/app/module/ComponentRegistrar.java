/*
 * Deprecated package-private contract for registering components with a Glide Registry, given a
 * Context.
 */
package app.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.glide.Glide;
import com.appsflyer.glide.Registry;

@Deprecated
interface ComponentRegistrar {
  void registerComponents(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
