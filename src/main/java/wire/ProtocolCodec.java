/*
 * Converts JSON messages to and from Pomelo protobuf bytes for each route. init stores the
 * converted client and server protos; encode walks the client proto for a route and decode walks
 * the server proto. encodeMessage and decodeMessage loop over fields and pick one of three layouts
 * from the option and type: a single keyed value, a packed run of numbers under one key, or one
 * key per repeated string or nested item. encodeValue and decodeValue handle one value and recurse
 * into nested messages through messageProto. init must run first, because the empty protos make
 * getJSONObject(route) throw JSONException.
 */
package wire;

import com.appsflyer.newgame.pomelo.exception.PomeloException;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Pomelo protobuf: encodes a route's JSON message by the client protos and decodes a route's bytes
// by the server protos, both as JsonTagConverter lays them out.
public class ProtocolCodec {
    /**
     * Empty until init; a route absent from these makes encode or decode throw JSONException.
     */
    private JSONObject clientProtos = new JSONObject();
    private JSONObject serverProtos = new JSONObject();

    /**
     * A null argument leaves that side's protos unchanged, so each side can be set on its own.
     */
    public void init(JSONObject clientProtos, JSONObject serverProtos) throws JSONException {
        if (clientProtos != null) {
            this.clientProtos = JsonTagConverter.convertObject(clientProtos);
        }
        if (serverProtos != null) {
            this.serverProtos = JsonTagConverter.convertObject(serverProtos);
        }
    }

    /**
     * An IOException from the writer becomes a PomeloException carrying only the route, while a
     * missing route or malformed JSON surfaces as JSONException.
     */
    public byte[] encode(String route, String json) throws PomeloException, JSONException {
        BinaryWriter writer = new BinaryWriter();
        try {
            encodeMessage(writer, clientProtos.getJSONObject(route), new JSONObject(json));
        } catch (IOException e) {
            throw new PomeloException(route);
        }
        return writer.toByteArray();
    }

    /**
     * The array's length is the end the reader loops to, so every byte is read as a field of the
     * top-level message.
     */
    public String decode(String route, byte[] data) throws PomeloException, JSONException {
        BinaryReader reader = new BinaryReader(data);
        return decodeMessage(reader, serverProtos.getJSONObject(route), data.length).toString();
    }

    /**
     * The number types that are packed when repeated; strings and nested messages are not.
     */
    private static boolean isSimple(String type) {
        return type.equals("uInt32") || type.equals("int32") || type.equals("sInt32")
                || type.equals("float") || type.equals("double");
    }

    /**
     * Wire type for the key's low three bits: 0 varint, 1 for 64-bit, 5 for 32-bit, and 2 for
     * length-delimited strings and messages.
     */
    private static int wireType(String type) {
        switch (type) {
            case "uInt32": case "int32": case "sInt32": return 0;
            case "double": return 1;
            case "float": return 5;
            default: return 2;
        }
    }

    private void encodeMessage(BinaryWriter writer, JSONObject proto, JSONObject message) throws IOException, JSONException {
        // Walks the message's own keys, so the wire order follows the JSONObject's iteration
        // order, and keys the proto lacks are dropped without error.
        for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String name = keys.next();
            if (!proto.has(name)) {
                continue;
            }
            JSONObject field = proto.getJSONObject(name);
            String type = field.getString(JsonTagConverter.TYPE_KEY);
            int tag = field.getInt(JsonTagConverter.TAG_KEY);
            // Anything not marked repeated (required or optional) is written as one key followed
            // by its value.
            if (!FieldType.TJb.word.equals(field.getString(JsonTagConverter.OPTION_KEY))) {
                // Example: tag 2 of type string gives key 2<<3|2 = 18.
                writer.writeRawVarint32(tag << 3 | wireType(type));
                encodeValue(writer, proto, type, message.get(name));
                continue;
            }
            // A repeated field must hold a JSONArray, or getJSONArray throws.
            JSONArray values = message.getJSONArray(name);
            // Numbers are packed: one key with wire type 2, a varint byte length, then the values
            // back to back, so the payload is buffered first to learn its length.
            if (isSimple(type)) {
                BinaryWriter packed = new BinaryWriter();
                for (int i = 0; i < values.length(); i++) {
                    encodeValue(packed, proto, type, values.get(i));
                }
                writer.writeRawVarint32(tag << 3 | 2);
                byte[] bytes = packed.toByteArray();
                writer.writeRawVarint32(bytes.length);
                writer.writeRawBytes(bytes);
            } else {
                // Strings and nested messages repeat the key once per element; an empty array
                // writes nothing.
                for (int i = 0; i < values.length(); i++) {
                    writer.writeRawVarint32(tag << 3 | 2);
                    encodeValue(writer, proto, type, values.get(i));
                }
            }
        }
    }

    private void encodeValue(BinaryWriter writer, JSONObject proto, String type, Object value) throws IOException, JSONException {
        switch (type) {
            // The three int types differ only in the BinaryWriter call; all take the number's
            // intValue, which truncates any fraction.
            case "uInt32": writer.writeRawVarint32(((Number) value).intValue()); break;
            case "int32": writer.writeInt32NoTag(((Number) value).intValue()); break;
            case "sInt32": writer.writeSInt32(((Number) value).intValue()); break;
            case "float": writer.writeFloat(((Number) value).floatValue()); break;
            case "double": writer.writeDouble(((Number) value).doubleValue()); break;
            // Any value is stringified here, while the number cases cast and throw
            // ClassCastException on a non-Number.
            case "string": writer.writeString(value.toString()); break;
            // Any other type name is a nested message, encoded into its own buffer so that its
            // length can prefix it.
            default:
                BinaryWriter nested = new BinaryWriter();
                // The nested proto comes from clientProtos when the enclosing message doesn't
                // declare it.
                encodeMessage(nested, messageProto(proto, type, clientProtos), (JSONObject) value);
                byte[] bytes = nested.toByteArray();
                writer.writeRawVarint32(bytes.length);
                writer.writeRawBytes(bytes);
        }
    }

    /**
     * Reads keys until the reader reaches end, an absolute position, so nested calls share one
     * reader and stop at their own length prefix.
     */
    private JSONObject decodeMessage(BinaryReader reader, JSONObject proto, int end) throws JSONException {
        JSONObject message = new JSONObject();
        // The tags map turns a field number back into its name; an unknown number makes getString
        // throw JSONException.
        JSONObject tags = proto.getJSONObject(JsonTagConverter.tagsKey);
        while (reader.position < end) {
            int key = reader.readRawVarint32();
            // key >>> 3 drops the wire type, so key 18 gives tag 2; the wire type is not checked,
            // and the proto's type decides how to read.
            String name = tags.getString(String.valueOf(key >>> 3));
            JSONObject field = proto.getJSONObject(name);
            String type = field.getString(JsonTagConverter.TYPE_KEY);
            if (!FieldType.TJb.word.equals(field.getString(JsonTagConverter.OPTION_KEY))) {
                message.put(name, decodeValue(reader, proto, type));
            } else if (isSimple(type)) {
                // The length prefix plus the current position gives the run's end, for example a
                // length of 8 read at position 5 ends at 13.
                int packedEnd = reader.readRawVarint32() + reader.position;
                while (reader.position < packedEnd) {
                    // append turns the field into a JSONArray and grows it across repeated keys.
                    message.append(name, decodeValue(reader, proto, type));
                }
            } else {
                // Non-packed repeated items arrive one per key and are appended the same way.
                message.append(name, decodeValue(reader, proto, type));
            }
        }
        return message;
    }

    private Object decodeValue(BinaryReader reader, JSONObject proto, String type) throws JSONException {
        switch (type) {
            // uInt32 and int32 are both read as a plain varint.
            case "uInt32": case "int32": return reader.readRawVarint32();
            case "sInt32": return reader.readSInt32();
            // Widened to double, so the JSON holds a double even for float fields.
            case "float": return (double) reader.readFloat();
            case "double": return reader.readDouble();
            case "string": return reader.readString();
            default:
                // The nested length becomes an absolute end for decodeMessage, and serverProtos is
                // the fallback for the nested proto.
                int end = reader.readRawVarint32() + reader.position;
                return decodeMessage(reader, messageProto(proto, type, serverProtos), end);
        }
    }

    // A nested message's proto: declared in the message, else at the top level.
    private static JSONObject messageProto(JSONObject proto, String type, JSONObject protos) throws JSONException {
        // The enclosing proto must hold a messages map, or getJSONObject throws JSONException.
        JSONObject messages = proto.getJSONObject(JsonTagConverter.messagesKey);
        return messages.has(type) ? messages.getJSONObject(type) : protos.getJSONObject(type);
    }
}
