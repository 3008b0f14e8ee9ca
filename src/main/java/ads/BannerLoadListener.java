package ads;

/**
 * Told of a banner load.
 */
public interface BannerLoadListener {
}
