/*
 * Public fields only. CatalogItem has the same fields as Order.OrderItem, but carries a timestamp
 * in place of a status.
 */
package commerce;

import java.util.List;

// Timed offers the game server grants: each item with its expiry time (server ms).
public class Catalog {
    public List<CatalogItem> items;

    public static class CatalogItem {
        public String name;
        public long id;
        public String code;
        public String title;
        // JSON text.
        public String category;
        public long timestamp;
    }
}
