/*
 * Round-trips JSON trees, booleans and locales through the type adapters' fromJson and toJson.
 */
package typeadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonElement;

import java.util.Locale;

import org.junit.Test;

public class TypeAdaptersTest {
    @Test
    public void readAndWriteTheirJson() throws Exception {
        String json = "{\"a\":[1,true,\"x\",null],\"b\":{\"c\":2.50}}";
        JsonElementTypeAdapter elements = new JsonElementTypeAdapter();
        JsonElement tree = (JsonElement) elements.fromJson(json);
        assertEquals(2.5, tree.getAsJsonObject().getAsJsonObject("b").get("c").getAsDouble(), 0);
        // The exact text comes back, 2.50 included, so numbers keep their written form instead of
        // being rewritten as 2.5.
        assertEquals(json, elements.toJson(tree));

        BooleanTypeAdapter booleans = new BooleanTypeAdapter();
        // Booleans are read from a quoted string as well as from a bare literal, and JSON null
        // gives null.
        assertEquals(true, booleans.fromJson("\"true\""));
        assertEquals(false, booleans.fromJson("false"));
        assertNull(booleans.fromJson("null"));
        assertEquals("true", booleans.toJson(true));

        LocaleTypeAdapter locales = new LocaleTypeAdapter();
        assertEquals("\"fr\"", locales.toJson(Locale.FRENCH));
        assertEquals(Locale.FRENCH, locales.fromJson("\"fr\""));
    }
}
