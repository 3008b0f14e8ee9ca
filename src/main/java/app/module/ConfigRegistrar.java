/*
 * Deprecated package-private contract that applies settings to a GlideBuilder.
 */
package app.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.glide.GlideBuilder;

@Deprecated
interface ConfigRegistrar {
  void applyConfig(@NonNull Context context, @NonNull GlideBuilder builder);
}
