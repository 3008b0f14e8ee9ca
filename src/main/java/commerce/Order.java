/*
 * Public fields only, nested three deep. An order holds its items and a Buyer, whose AppInfo keeps
 * versionCode as a map of names to Objects rather than as a number.
 */
package commerce;

import java.util.List;
import java.util.Map;

// Orders the game server grants or settles, with the purchase they came from.
public class Order {
    public List<OrderItem> items;
    public int status;
    public Buyer buyer;

    public static class OrderItem {
        /**
         * Each item has its own status, besides the order's status at the top.
         */
        public int status;
        public long id;
        public String name;
        public String code;
        public String title;
        // JSON text.
        public String category;
    }

    public static class Buyer {
        public AppInfo appInfo;
    }

    public static class AppInfo {
        public Map<String, Object> versionCode;
    }
}
