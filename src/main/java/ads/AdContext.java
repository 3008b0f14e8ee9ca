package ads;

/**
 * What an ad is shown in, bound to its AdCallback.
 */
public interface AdContext {
}
