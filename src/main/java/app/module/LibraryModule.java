/*
 * Abstract module whose two hooks default to no-ops; isEnabled returns true unless a subclass
 * overrides it.
 */
package app.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.glide.GlideBuilder;

public abstract class LibraryModule extends BaseModule implements ConfigRegistrar {

  public boolean isEnabled() {
    return true;
  }

  @Override
  public void applyConfig(@NonNull Context context, @NonNull GlideBuilder builder) {}
}
