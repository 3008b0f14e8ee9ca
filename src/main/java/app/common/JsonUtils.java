/*
 * Reads typed values from a JSONObject and returns the caller's default when the key is absent or
 * the read throws. A read throws, for example, when the stored value cannot be coerced to the
 * requested type. A null object also yields the default, because the resulting exception is
 * caught.
 */
package app.common;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

	public static boolean getBoolean(JSONObject o, String key,
			boolean defaultValue) {
		try {
			// has() is true for a key mapped to JSONObject.NULL, but getBoolean then throws and
			// the default is returned.
			if (o.has(key)) {
				return o.getBoolean(key);
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}

	public static double getDouble(JSONObject o, String key, double defaultValue) {
		try {
			if (o.has(key)) {
				return o.getDouble(key);
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}

	public static int getInt(JSONObject o, String key, int defaultValue) {
		try {
			if (o.has(key)) {
				return o.getInt(key);
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}

	public static JSONArray getJSONArray(JSONObject o, String key,
			JSONArray defaultValue) {
		try {
			if (o.has(key)) {
				return o.getJSONArray(key);
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}

	public static JSONObject getJSONObject(JSONObject o, String key,
			JSONObject defaultValue) {
		try {
			if (o.has(key)) {
				return o.getJSONObject(key);
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}

	public static long getLong(JSONObject o, String key, long defaultValue) {
		try {
			if (o.has(key)) {
				return o.getLong(key);
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}

	public static String getString(JSONObject o, String key,
			String defaultValue) {
		try {
			if (o.has(key)) {
				return o.getString(key);
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}
}
