/*
 * Reads app and device facts for reporting from the Context, the package manager, the default
 * locale and build constants. getVersionCode and getVersionName build on getPackageInfo, which
 * returns null when the package lookup fails. getApkComment opens the installed package file as a
 * zip archive to read its comment. getAppChannel chooses between a configured link and the package
 * name.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.settings2.ConfigManager;

import com.appsflyer.SdkSettings;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import strings.StringDecoder;

public class DebugLog {

    /**
     * Tests the debuggable bit in the application flags, which is set for builds marked debuggable
     * in the manifest.
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks for no extra sections; on NameNotFoundException the stack trace is
            // printed and null is returned.
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return info;

    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
    public static int getVersionCode(Context context) {
        int versionCode = 0;

        // From API 28 the long version code is read; on both paths the number is turned into text
        // and parsed back to an int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
        } else {
            versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
        }

        return versionCode;
    }

    public static String getVersionName(Context context) {

        return getPackageInfo(context).versionName;
    }

    public static String getApkComment(Context context) {
        // getPackageCodePath gives the path of the installed package file, which is opened as a
        // zip archive.
        File file = new File(context.getPackageCodePath());

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // try-with-resources closes the ZipFile before the comment is handed back; the
                // comment is null when the archive has none.
                try (ZipFile zipFile = new ZipFile(file)) {
                    return zipFile.getComment();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached below API 19 or after an IOException while opening or reading the archive.
        return StringDecoder.decode(new byte[] {  }, "");
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getAppChannel(Context context)
    {
        String channel = null;

        // When SdkSettings.isAppPackage is true the channel is the link held by the ConfigManager
        // singleton; otherwise the package name is used.
        if (SdkSettings.isAppPackage(context))
        {
            channel = ConfigManager.getInstance().getLink();
        }
        else
        {
            channel = context.getPackageName();
        }

        return channel;
    }
}
