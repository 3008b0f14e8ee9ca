/*
 * Finds module classes named in the application's manifest meta-data and instantiates them.
 * parseModules reads the package's ApplicationInfo with GET_META_DATA. For each entry whose value
 * equals moduleMarker, it treats the key as a class name, which instantiateModule loads by
 * reflection and casts to AppModule. Any failure to load, construct or type-check a module escapes
 * as a RuntimeException or IllegalArgumentException, so one bad entry aborts the whole parse. TAG
 * and moduleMarker are decoded once in the static initializer.
 */
package app.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import strings.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class ManifestModuleParser {
  private static String TAG = "";

  private final Context context;
  private static String moduleMarker;

  static {
    TAG = "";
    moduleMarker = "";
    // Decoded once at class load; parseModules compares meta-data values against moduleMarker.
    TAG = StringDecoder.decode(new byte[] {}, "");
    moduleMarker = StringDecoder.decode(new byte[] {}, "");
  }

  public ManifestModuleParser(Context context) {
    this.context = context;
  }

  // Creates the module through its no-argument constructor.
  private static AppModule instantiateModule(String className) {
    Class<?> moduleClass = null;
    try {
      // A missing class becomes an IllegalArgumentException that keeps the original cause.
      moduleClass = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, ""), e);
    }

    Object instance;
    try {
      // Needs an accessible no-argument constructor; otherwise one of the caught reflection
      // exceptions follows.
      instance = moduleClass.getDeclaredConstructor().newInstance();
    } catch (InstantiationException
        | IllegalAccessException
        | NoSuchMethodException
        | InvocationTargetException e) {
      // failInstantiation always throws; the next throw only lets the compiler treat instance as
      // assigned.
      failInstantiation(moduleClass, e);
      throw new RuntimeException();
    }

    // A class that is not an AppModule fails with the instance appended to the message.
    if (!(instance instanceof AppModule)) {
      throw new RuntimeException(StringDecoder.decode(new byte[] {}, "") + instance);
    }
    return (AppModule) instance;
  }

  private static void failInstantiation(Class<?> moduleClass, Exception cause) {
    throw new RuntimeException(StringDecoder.decode(new byte[] {}, "") + moduleClass, cause);
  }

  public List<AppModule> parseModules() {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
    }

    List<AppModule> result = new ArrayList<>();
    try {
      ApplicationInfo applicationInfo =
          context
              .getPackageManager()
              .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      // Missing meta-data yields an empty list, not an error.
      if (applicationInfo.metaData == null) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
        }
        return result;
      }

      if (Log.isLoggable(TAG, Log.VERBOSE)) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + applicationInfo.metaData);
      }
      for (String key : applicationInfo.metaData.keySet()) {
        // Calling equals on moduleMarker means null or non-string values simply do not match and
        // are skipped.
        if (moduleMarker.equals(applicationInfo.metaData.get(key))) {
          result.add(instantiateModule(key));
          if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, StringDecoder.decode(new byte[] {}, "") + key);
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // Failing to find this app's own package is wrapped as a RuntimeException.
      throw new RuntimeException(StringDecoder.decode(new byte[] {}, ""), e);
    }

    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, StringDecoder.decode(new byte[] {}, ""));
    }
    return result;
  }
}
