/*
 * Gson adapter that copies a JSON tree to and from a stream, recursing through arrays and objects.
 * write walks a JsonElement and makes the matching writer calls. readJsonElement peeks at the next
 * token and builds a JsonArray, JsonObject, JsonPrimitive or JsonNull, going down into nested
 * values. Recursion depth equals the nesting depth of the JSON.
 */
package typeadapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import com.google.gson.internal.LazilyParsedNumber;
import strings.StringDecoder;

class JsonElementTypeAdapter extends TypeAdapter {
   public void write(JsonWriter out, JsonElement value) throws IOException {
      // A Java null and a JsonNull both produce a JSON null.
      if (value != null && !value.isJsonNull()) {
         if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            // Numbers are tested before booleans, and any other primitive is written as its string
            // form.
            if (primitive.isNumber()) {
               out.value(primitive.getAsNumber());
            } else if (primitive.isBoolean()) {
               out.value(primitive.getAsBoolean());
            } else {
               out.value(primitive.getAsString());
            }
         } else if (value.isJsonArray()) {
            out.beginArray();
            Iterator<JsonElement> elements = value.getAsJsonArray().iterator();

            while (elements.hasNext()) {
               JsonElement element = elements.next();
               this.write(out, element);
            }

            out.endArray();
         } else {
            // Only an element that is not null, a primitive, an array or an object reaches this
            // throw, and its class is put in the message.
            if (!value.isJsonObject()) {
               throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + value.getClass());
            }

            out.beginObject();
            Iterator<Map.Entry<String, JsonElement>> entries = value.getAsJsonObject().entrySet().iterator();

            while (entries.hasNext()) {
               Map.Entry<String, JsonElement> entry = entries.next();
               // Each name is written before its value, as the writer's object state requires.
               // Entries are written in the order entrySet returns them.
               out.name(entry.getKey());
               this.write(out, entry.getValue());
            }

            out.endObject();
         }
      } else {
         out.nullValue();
      }

   }

   @Override
   public void write(JsonWriter out, Object value) throws IOException {
      write(out, (JsonElement) value);
   }

   @Override
   public Object read(JsonReader in) throws IOException {
      return this.readJsonElement(in);
   }

   public JsonElement readJsonElement(JsonReader in) throws IOException {
      switch (in.peek()) {
      case BEGIN_ARRAY: {
         JsonArray array = new JsonArray();
         in.beginArray();

         while (in.hasNext()) {
            array.add(this.readJsonElement(in));
         }

         in.endArray();
         return array;
      }
      case BEGIN_OBJECT: {
         JsonObject object = new JsonObject();
         in.beginObject();

         while (in.hasNext()) {
            // If a name repeats, JsonObject.add replaces the earlier value, so the last one wins.
            object.add(in.nextName(), this.readJsonElement(in));
         }

         in.endObject();
         return object;
      }
      case STRING:
         return new JsonPrimitive(in.nextString());
      case NUMBER:
         // Numbers are kept as their source text in LazilyParsedNumber, so a value like
         // 12345678901234567890 is not rounded until a caller asks for a specific numeric type.
         return new JsonPrimitive(new LazilyParsedNumber(in.nextString()));
      case BOOLEAN:
         return new JsonPrimitive(Boolean.valueOf(in.nextBoolean()));
      case NULL:
         in.nextNull();
         return JsonNull.INSTANCE;
      default:
         // Reached for tokens such as END_ARRAY or END_DOCUMENT, which mean the reader was not
         // positioned at a value.
         throw new IllegalArgumentException();
      }
   }
}
