/*
 * Collects device, network and app-signing facts and derives hashed identifiers. getSignatureHash
 * parses the first signing certificate as X.509 and digests its encoding into Base64. digest,
 * hexDigest and hashString share a second digest path that renders lowercase hex through
 * HEX_DIGITS. isRooted checks the build tags, a list of file paths and the output of a command run
 * through runCommand. The identifier methods read the secure Android id, the id from
 * Adjust.getAdid and a value stored through AppHelper, and getStoredOrDerivedId caches a
 * one-character id derived from a hash on first use.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppState;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public class NetworkUtils {
    /**
     * Lowercase hex alphabet indexed by nibble value; isHexValue also uses it as the set of
     * allowed characters.
     */
    protected static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String getSignatureHash() {
        // Debuggable builds get an empty string without any signature being read.
        if (DebugLog.isDebuggable(AppState.getContext())) {
            return "";
        }

        String result = null;

        try {
            Context context = AppState.getContext();
            if (context == null) {
                return "";
            }

            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = null;
            try {
                // GET_SIGNATURES requests the signing certificates; if the lookup fails,
                // packageInfo stays null and the next dereference throws into the outer catch,
                // which returns "".
                packageInfo = pm.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Only the first signature is used; its raw encoded bytes are wrapped in a stream for
            // the certificate factory.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);

            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[] {  }, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate c = null;
            try {
                // If the factory could not be created, cf is null here and the outer catch returns
                // "".
                c = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }

            try {
                // The digest covers the whole encoded certificate, and the result is Base64
                // without line breaks.
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[] {  }, ""));
                byte[] publicKey = md.digest(c.getEncoded());
                result = Base64.encodeToString(publicKey, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            return "";
        }

        // result stays null if the digest algorithm or the certificate encoding fails, because
        // those catches only print the stack trace.
        return result;
    }

    public static String getDeviceModel() {
        return AppHelper.normalizeWhitespace(Build.MODEL);
    }

    /**
     * Checks run in order and the first positive one returns true: the build-tag substring, then
     * any listed path that exists, then any output line from the command.
     */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains(StringDecoder.decode(new byte[] {  }, ""))) {
            return true;
        }
        String[] paths = { StringDecoder.decode(new byte[] {  }, ""),
                StringDecoder.decode(new byte[] {  }, ""),
                StringDecoder.decode(new byte[] {  }, ""),
                StringDecoder.decode(new byte[] {  }, ""),
                StringDecoder.decode(new byte[] {  }, ""),
                StringDecoder.decode(new byte[] {  }, ""),
                StringDecoder.decode(new byte[] {  }, ""),
                StringDecoder.decode(new byte[] {  }, ""),
                StringDecoder.decode(new byte[] {  }, ""),
                StringDecoder.decode(new byte[] {  }, "") };
        try {
            int length = paths.length;
            for (int i = 0; i < length; i++) {
                String path = paths[i];
                if ((new File(path)).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> out = runCommand(new String[] {
                StringDecoder.decode(new byte[] {  }, ""),
                StringDecoder.decode(new byte[] {  }, "") });
        // runCommand returns null when exec fails and an empty list when the command prints
        // nothing; both count as not rooted.
        if (out != null && out.size() > 0) {
            return true;
        }

        return false;
    }

    public static String getDeviceManufacturer() {
        return AppHelper.normalizeWhitespace(Build.MANUFACTURER);
    }

    /**
     * Each byte becomes two characters, high nibble first; for example, byte 0xA7 is sign-extended
     * to 0xFFFFFFA7, and >>> 4 followed by & 0x0F gives 10 ('a'), then 7 gives '7', so the output
     * is "a7".
     */
    private static String toHex(byte[] bytes) {
        final char[] DIGITS = HEX_DIGITS;
        char[] buf = new char[bytes.length * 2];
        int index = 0;

        for (byte b : bytes) {
            int high = b >>> 4 & 0x0F;
            buf[index++] = DIGITS[high];
            int low = b & 0x0F;
            buf[index++] = DIGITS[low];
        }

        return new String(buf);
    }

    /**
     * Returns the Settings.Secure value for the decoded key, or the decoded fallback when that
     * value is empty or any exception occurs, including one from a null context.
     */
    public static String getAndroidId(final Context context) {
        try {
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(),
                    StringDecoder.decode(new byte[] {  }, ""));
            return !TextUtils.isEmpty(androidId) ? androidId
                    : StringDecoder.decode(new byte[] {  }, "");
        } catch (final Exception e) {
            return StringDecoder.decode(new byte[] {  }, "");
        }
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[] {  }, ""));
        Display display = windowManager.getDefaultDisplay();
        // getRealMetrics reports the full display size, including areas the system bars cover; the
        // result is width, then the decoded separator, then height.
        display.getRealMetrics(dm);

        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        return widthPixels + StringDecoder.decode(new byte[] {  }, "")
                + heightPixels;
    }

    /**
     * An active, available network is required first. From API 21, only a non-VPN network in the
     * CONNECTED state counts, so a VPN-only connection gives false. Before API 21, any connected
     * entry is enough, and any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {  }, ""));
            if (cm == null) {
                return false;
            }

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }

            if (!info.isAvailable()) {
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (Network network : cm.getAllNetworks()) {
                    NetworkInfo networkInfo = cm.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN) {
                        if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            return true;
                        }
                    }
                }
            } else {
                NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
                if (allNetworkInfo == null) {
                    return false;
                }

                int len = allNetworkInfo.length;

                for (int i = 0; i < len; i++) {
                    NetworkInfo eachNetInfo = allNetworkInfo[i];

                    if (eachNetInfo.isConnected()) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getNetworkName(Context context){
        return AppHelper.getNetworkName(context);
    }

    /**
     * Returns -1 when there is no connectivity service or no active network; otherwise the
     * ConnectivityManager type constant, such as TYPE_WIFI.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {  }, ""));
        if (cm == null) {
            return -1;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return -1;
        }

        return info.getType();
    }

    /**
     * Reads standard output line by line to end of stream and then destroys the process; error
     * output is not read. Lines read before a read error are kept.
     */
    private static ArrayList<String> runCommand(String[] command) {
        ArrayList<String> out = new ArrayList<String>();
        Process process;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        new BufferedWriter(new OutputStreamWriter(
                process.getOutputStream()));
        BufferedReader outReader = new BufferedReader(new InputStreamReader(
                process.getInputStream()));
        try {
            String line = null;
            while ((line = outReader.readLine()) != null) {
                out.add(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        process.destroy();

        return out;
    }

    private static byte[] digestString(String in) {
        // getBytes uses the platform default charset.
        return digest(in.getBytes());
    }

    /**
     * On NoSuchAlgorithmException the input array is returned unchanged, so hexDigest then renders
     * the raw bytes.
     */
    private static byte[] digest(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[] {  }, ""));
            md.update(data);
            data = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String hexDigest(byte[] data) {
        return toHex(digest(data));
    }

    public static String hashString(String s) {
        return hexDigest(s.getBytes());
    }

    /**
     * Any exception gives null rather than a partly filled map; the two values are stored under
     * decoded keys.
     */
    public static Map<String, String> getIdentifiers() {
        try {
            String adid = Adjust.getAdid();
            String securedId = NetworkUtils.getSecureAndroidId();
            Map<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[] {  }, ""), adid);
            map.put(StringDecoder.decode(new byte[] {  }, ""), securedId);
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null or empty counts as valid; otherwise the string must have one or two characters, each a
     * lowercase hex digit, so "a7" is true while "A7" and "abc" are false.
     */
    public static boolean isHexValue(String in) {
        if (TextUtils.isEmpty(in)) {
            return true;
        }

        if (in.length() > 2) {
            return false;
        }

        String HEX = String.valueOf(HEX_DIGITS);

        for (int i = 0 ; i < in.length(); i++) {
            String c = String.valueOf(in.charAt(i));

            if (!HEX.contains(c)) {
                return false;
            }
        }

        return true;
    }

    public static String getUtdid() {
        return UTDevice.getUtdid(AppState.getContext());
    }

    /**
     * Same lookup as getAndroidId, but with AppState's context; a null context lands in the catch.
     */
    public static String getSecureAndroidId() {
        try {
            String androidId = Settings.Secure.getString(
                    AppState.getContext().getContentResolver(),
                    StringDecoder.decode(new byte[] {  }, ""));
            return !TextUtils.isEmpty(androidId) ? androidId
                    : StringDecoder.decode(new byte[] {  }, "");
        } catch (final Exception e) {
            return StringDecoder.decode(new byte[] {  }, "");
        }
    }

    public static String getStoredId() {
        return AppHelper.getString2(AppState.getContext(), StringDecoder.decode(new byte[] {  }, ""), "");
    }

    /**
     * Returns the stored value when it is not empty; otherwise derives one from the hashed secure
     * Android id and stores it, so later calls return the same value. toHex emits only lowercase
     * hex, so a hash ending in "3f" yields "f", one of 16 possible values.
     */
    public static String getStoredOrDerivedId() {
        String id = AppHelper.getString2(AppState.getContext(), StringDecoder.decode(new byte[] {  }, ""), "");
        if (TextUtils.isEmpty(id)) {
            String androidId = NetworkUtils.getSecureAndroidId();
            String hash = NetworkUtils.hashString(androidId);

            if (TextUtils.isEmpty(hash)) {
                return "";
            }

            // Keep only the last hex character of the hash and store it
            id = hash.substring(hash.length() - 1).toLowerCase();
            AppHelper.putString2(AppState.getContext(), StringDecoder.decode(new byte[] {  }, ""), id);
        }

        return id;
    }
}
