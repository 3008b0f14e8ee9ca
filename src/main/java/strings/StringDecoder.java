package strings;

import java.nio.charset.StandardCharsets;

// The one decoder behind every hidden string: the bytes are read as UTF-8 text.
public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String d(byte[] data, String key) {
        return decode(data, key);
    }
}
