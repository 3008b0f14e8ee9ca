/*
 * The callback contract SelteRaManager uses to hand out an enable flag.
 */
package seltera;

public interface EnableListener {
    void onEnable(boolean enable);
}
