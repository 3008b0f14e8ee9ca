package ads;

/**
 * Adapter for one ad type of the SDK.
 */
public interface AdAdapter {
}
