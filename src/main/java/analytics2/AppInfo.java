/*
 * Reads facts about the running app and device from Android: the debuggable flag, package and
 * version info, the locale language, the APK's zip comment and the OS release. All methods are
 * static, stateless reads. The version getters go through getPackageInfo, which returns null when
 * the app's own package can't be found.
 */
package analytics2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import strings.StringDecoder;

class AppInfo {

    public static boolean isDebuggable(Context ctx) {
        // Any nonzero result of masking with FLAG_DEBUGGABLE means the app is marked debuggable.
        return (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * 获取语言
     */
    public static String getLanguage() {
        Locale l = Locale.getDefault();
        return l.getLanguage();
    }

    /**
     * 获得版本号
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the version code is a long. If it exceeds Integer.MAX_VALUE,
                // parseInt throws, and the catch leaves 0, just as it does for a null PackageInfo.
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
            } else {
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
            }

        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static String getApkComment(Context context) {
        File file = new File(context.getPackageCodePath());
        try {
            // ZipFile.getComment exists only from API 19, so older devices fall through to the
            // default return.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // try-with-resources closes the APK zip even if reading the comment fails.
                try (ZipFile zip = new ZipFile(file)) {
                    return zip.getComment();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String getPackageName(Context ctx) {
        return ctx.getPackageName();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

}
