/*
 * Rewrites a JSON description of message types into a lookup form. convertObject applies
 * convertTags to each top-level entry. convertTags splits every key on spaces, recurses into
 * nested message entries, and turns field entries into option objects keyed by field name. Each
 * converted level also gets a nested-messages object and a tag-to-field-name index, stored under
 * keys decoded in the static initializer.
 */
package wire;

import java.nio.charset.Charset;
import java.util.Iterator;

import strings.StringDecoder;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTagConverter {

    public static JSONObject convertObject(JSONObject message) throws JSONException {
        JSONObject result = new JSONObject();
        Iterator<String> iterator = message.keys();

        while (iterator.hasNext()) {
            String key = iterator.next();
            // Every top-level value must be a JSON object, or getJSONObject throws JSONException.
            JSONObject object = message.getJSONObject(key);
            object = convertTags(object);
            result.put(key, object);
        }

        return result;
    }

    // Keys are "<type> <name>" for nested messages and "<type> <option> <field>" for fields,
    // whose value is the numeric tag.
    public static JSONObject convertTags(JSONObject message) throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject messages = new JSONObject();
        JSONObject tags = new JSONObject();
        Iterator<String> iterator = message.keys();

        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = message.get(key);
            String[] chunks = key.split(" ");
            final String name = chunks[0];
            final FieldType tookType = FieldType.of(name);

            // Types outside the four listed cases fall through the switch and are ignored.
            switch (tookType) {
                case WJb:
                    if (chunks.length != 2) {
                        continue;
                    }

                    JSONObject object = (JSONObject) value;
                    value = convertTags(object);
                    messages.put(chunks[1], value);
                    break;

                case UJb:
                case VJb:
                case TJb:
                    String newName = value.toString();
                    // Parsing runs before the part-count check, so a non-numeric value throws
                    // NumberFormatException even for a key that would be skipped.
                    int tag = Integer.parseInt(newName);

                    if (chunks.length != 3) {
                        continue;
                    }

                    // The first field seen with a given tag wins, and later fields reusing that
                    // tag are dropped. For example, a three-part key ending in price with value 7
                    // adds a price entry and records 7 mapped to price.
                    if (!tags.isNull(newName)) {
                        continue;
                    }

                    String fieldName = chunks[2];
                    String optionName = chunks[1];
                    Option option = new Option(name, optionName, tag);
                    result.put(fieldName, new JSONObject(option.toJson().toString()));

                    tags.put(newName, fieldName);
                    break;
            }
        }

        result.put(messagesKey, messages);
        result.put(tagsKey, tags);

        return result;
    }

    public static String messagesKey = "__messages";
    public static String tagsKey = "__tags";
    public static final String OPTION_KEY;
    public static final String TAG_KEY;
    public static final String TYPE_KEY;
    public static final Charset CHARSET;

    static
    {
        messagesKey = StringDecoder.decode(new byte[] {}, "");
        tagsKey = StringDecoder.decode(new byte[] {}, "");
        OPTION_KEY = StringDecoder.decode(new byte[] {}, "");
        TAG_KEY = StringDecoder.decode(new byte[] {}, "");
        TYPE_KEY = StringDecoder.decode(new byte[] {}, "");
        CHARSET = Charset.forName(StringDecoder.decode(new byte[] {}, ""));
    }

}
