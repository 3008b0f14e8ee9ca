/*
 * Map from placement id to its QueryHolder, where a repeated id replaces the earlier holder and
 * getEntries returns the live map, not a copy.
 */
package app.privoria;

import java.util.HashMap;
import java.util.Map;

public class QueryInfoStore {

    private Map<String, QueryHolder> entries;

    public QueryInfoStore() {
        entries = new HashMap<>();
    }

    public QueryHolder getEntry(String key) {
        return entries.get(key);
    }

    public void putEntry(String key, QueryHolder holder) {
        entries.put(key, holder);
    }

    public Map<String, QueryHolder> getEntries() {
        return entries;
    }
}
