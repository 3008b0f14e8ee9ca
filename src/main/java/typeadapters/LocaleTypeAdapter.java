/*
 * Gson adapter that writes a Locale as its toString text. It reads the text back by splitting it
 * into up to three tokens, used as language, country and variant.
 */
package typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

import strings.StringDecoder;

class LocaleTypeAdapter extends TypeAdapter {
   public void write(JsonWriter out, Locale locale) throws IOException {
      // A null locale is written as JSON null.
      out.value(locale == null ? null : locale.toString());
   }

   @Override
   public void write(JsonWriter out, Object value) throws IOException {
      write(out, (Locale) value);
   }

   @Override
   public Object read(JsonReader in) throws IOException {
      return this.readLocale(in);
   }

   public Locale readLocale(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
         in.nextNull();
         return null;
      } else {
         String localeString = in.nextString();
         // Tokens after the third are ignored, and StringTokenizer skips empty pieces between
         // repeated delimiters.
         StringTokenizer tokenizer = new StringTokenizer(localeString, StringDecoder.decode(new byte[]{}, ""));
         String language;
         if (tokenizer.hasMoreElements()) {
            language = tokenizer.nextToken();
         } else {
            language = null;
         }

         String country;
         if (tokenizer.hasMoreElements()) {
            country = tokenizer.nextToken();
         } else {
            country = null;
         }

         String variant;
         if (tokenizer.hasMoreElements()) {
            variant = tokenizer.nextToken();
         } else {
            variant = null;
         }

         // The constructor is chosen by how many tokens were found, so two tokens give a
         // language-and-country locale. An empty string has no tokens, leaving language null, and
         // new Locale(null) then throws NullPointerException.
         if (country == null && variant == null) {
            return new Locale(language);
         }

         if (variant == null) {
            return new Locale(language, country);
         }

         return new Locale(language, country, variant);
      }
   }
}
