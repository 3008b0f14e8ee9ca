package ads;

/**
 * Told of a rewarded ad load.
 */
public interface RewardedLoadListener {
}
