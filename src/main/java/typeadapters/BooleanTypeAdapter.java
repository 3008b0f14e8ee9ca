/*
 * Gson adapter that reads a boolean given either as a JSON boolean or as a string, and writes it
 * back as a JSON boolean or null.
 */
package typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class BooleanTypeAdapter extends TypeAdapter {
   public void write(JsonWriter out, Boolean value) throws IOException {
      // A null value is written as JSON null by JsonWriter.value(Boolean).
      out.value(value);
   }

   @Override
   public void write(JsonWriter out, Object value) throws IOException {
      write(out, (Boolean) value);
   }

   @Override
   public Object read(JsonReader in) throws IOException {
      return this.readBoolean(in);
   }

   public Boolean readBoolean(JsonReader in) throws IOException {
      JsonToken token = in.peek();
      if(token == JsonToken.NULL) {
         in.nextNull();
         return null;
      } else {
         // For a string, Boolean.parseBoolean accepts "true" in any letter case and treats all
         // other text as false, so "yes" reads as false. Numbers or other tokens make nextBoolean
         // throw.
         return token == JsonToken.STRING?Boolean.parseBoolean(in.nextString()):Boolean.valueOf(in.nextBoolean());
      }
   }
}
