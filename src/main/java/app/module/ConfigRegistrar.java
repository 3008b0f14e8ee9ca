package app.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.glide.KUCGLlo_box;

@Deprecated
interface ConfigRegistrar {
  void applyConfig(@NonNull Context context, @NonNull KUCGLlo_box builder);
}
