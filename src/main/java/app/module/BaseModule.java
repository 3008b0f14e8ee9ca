/*
 * Abstract ComponentRegistrar whose registerComponents is an empty default, so subclasses override
 * it only when needed.
 */
package app.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.glide.Glide;
import com.appsflyer.glide.Registry;

public abstract class BaseModule implements ComponentRegistrar {
  @Override
  public void registerComponents(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {}
}
