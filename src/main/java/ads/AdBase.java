package ads;

/**
 * An ad of any format.
 */
public interface AdBase {
}
