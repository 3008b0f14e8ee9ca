/*
 * Plain holder of two public, mutable string fields, with no behavior.
 */
package events;

public class EventAttributes {
    public String channel;
    public String sku;
}
