/*
 * Both methods are static; d forwards to decode, which ignores the bytes and key it is given.
 */
package strings;

// The one decoder behind every hidden string. It decodes nothing: every hidden string is "".
public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return "";
    }

    public static String d(byte[] data, String key) {
        return decode(data, key);
    }
}
